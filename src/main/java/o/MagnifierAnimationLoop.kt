package o

import kotlinx.coroutines.CoroutineScope

// Detects taps and presses: presses go to the press handler, taps to the latest callback.
internal class MagnifierAnimationLoop(
    private val scope: CoroutineScope,
    private val source: MutableComposeState<TapInteraction.Pressed>,
    private val interactionSource: ComposerFlags.MutableSource?,
    private val positions: ComposeState<(FloatBits) -> Unit>
) : suspend (PointerScope) -> Unit {
    override suspend operator fun invoke(pointerScope: PointerScope) {
        // The tap callback reads positions at the moment of each tap, so callback changes never
        // restart detection.
        AnimationRunner.animateMagnifier(
            pointerScope,
            PressGestureHandler(scope, source, interactionSource, null),
            { offset: FloatBits -> positions.currentValue().invoke(FloatBits.box(offset.packed)) }
        )
    }
}
