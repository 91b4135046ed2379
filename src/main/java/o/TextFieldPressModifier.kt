/*
 * Holds a CameraX option matcher that copies each matched option of a config into a builder's
 * mutable config, plus a modifier factory for text-field presses. When enabled, the factory
 * composes a modifier that remembers a composition-scoped coroutine scope and a press state across
 * recompositions. It also registers a disposable effect tied to the interaction source and
 * installs pointer input that runs MagnifierAnimationLoop with the latest press callback.
 */
package o

import androidx.camera.core.impl.Config
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics

class TextFieldPressModifier(
    val parcelizer: OptionsBundle.Builder,
    val config: Config
) : Config.OptionMatcher {
    // Copies each matched option, with its priority and value, into the builder's config.
    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        parcelizer.mutableConfig.insertOption(
            option,
            config.write(option),
            config.read(option)
        )
        // Returning true lets the enumeration go on to the next option, so every option in the
        // config is copied.
        return true

    }

    companion object Modifier {
        @JvmStatic
        fun tapPressTextFieldModifier(
            images: BasicTextFieldLambda,
            parcelizerOf: ComposerFlags.MutableSource?,
            enabled: Boolean,
            onPress: (FloatBits) -> Unit
        ): BasicTextFieldLambda {
            // When disabled, the input modifier is returned as is and nothing is composed or
            // remembered.
            return if (enabled) {
                LayoutBuilder.composed(images, {
                        modifier: BasicTextFieldLambda, composer: Composer, i: Int ->
                    composer.startGroup(-102778667)
                    val tracer = CompositionTracing.tracer
                    if (tracer != null && tracer.isTraceInProgress()) {
                        Intrinsics.checkNotNullParameter(
                            "androidx.compose.foundation.text.tapPressTextFieldModifier.<anonymous> (TextFieldPressGestureFilter.kt:40)",
                            ""
                        )
                    }
                    composer.startGroup(773894976)
                    composer.startGroup(-492369756)
                    var pressInteraction: Any? = composer.rememberedValue()
                    // The empty marker appears only on the first composition. The scope is created
                    // once there and reused afterwards, so coroutines launched from gestures
                    // outlive recompositions.
                    if (pressInteraction == Composer.Markers.empty()) {
                        val compositionScopedCoroutineScopeCanceller =
                            ScopeHolder(ComposeCoroutines.createCompositionScope(EmptyCoroutineContext, composer))
                        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller)
                        pressInteraction = compositionScopedCoroutineScopeCanceller
                    }
                    composer.endGroup()
                    val coroutineScope = (pressInteraction as ScopeHolder).coroutineScope

                    composer.endGroup()
                    composer.startGroup(-492369756)
                    var pressing: Any? = composer.rememberedValue()
                    if (pressing == Composer.Markers.empty()) {
                        // The press state starts out null and is kept across recompositions in the
                        // same way.
                        pressing = SnapshotStates.newState(null, null)
                        composer.updateRememberedValue(pressing)
                    }
                    composer.endGroup()
                    @Suppress("UNCHECKED_CAST")
                    val pressingState = pressing as MutableComposeState<TapInteraction.Pressed>
                    // This holds the newest onPress in a state, so the running gesture loop reads
                    // the current callback without being restarted when the callback changes.
                    val parcelizer = UpdatedStates.rememberUpdated(onPress, composer, 0)
                    val interactionSource = parcelizerOf

                    composer.startGroup(511388516)
                    // A non-short-circuit or is used so that both changed calls always run and
                    // consume their slots. The effect lambda is rebuilt only when the press state
                    // or the interaction source differs.
                    var invalid = composer.changed(pressingState)
                    invalid = invalid or composer.changed(interactionSource)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered == Composer.Markers.empty()) {
                        remembered = PressStateEffect(pressingState, interactionSource)
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endGroup()
                    // The effect is keyed on the interaction source, so it is disposed and rerun
                    // when that source changes.
                    ComposeCoroutines.disposableEffect(interactionSource, remembered as Function1<*, *>, composer, 0)
                    // Pointer input is keyed on the same interaction source, so the gesture loop
                    // restarts whenever that source changes.
                    val pressIndicatorModifier = PointerInputs.pointerInput(
                        BasicTextFieldLambda.EMPTY,
                        parcelizerOf,
                        MagnifierAnimationLoop(coroutineScope, pressingState, parcelizerOf, parcelizer)
                    )
                    composer.endGroup()
                    pressIndicatorModifier
                })
            } else images
        }
    }
}
