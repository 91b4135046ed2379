/*
 * Holds two unrelated pieces. The first is an async step: when its input is true, it adds a
 * listener to a capture task's session callback and returns that listener's future. The second is
 * a companion helper that wraps a view modifier so that size changes animate with a spring. The
 * helper runs inside composition and keeps a coroutine scope and a size-animation object across
 * recompositions through the composer's stored values.
 */
package common

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef
import kotlin.coroutines.EmptyCoroutineContext

class ResultWaitStep : AsyncTransform, zzef {
    @JvmField
    var task: CapturePipeline.Task? = null

    constructor(task: CapturePipeline.Task) {
        this.task = task
    }

    internal constructor()

    /**
     * The input must be a Boolean. When it is true, task must be set, and the returned future
     * follows the task's result checks up to its timeout. When it is false, the result is an
     * already completed future holding null.
     */
    override fun transform(input: Any?): PendingResult {
        val task = this.task
        if (input as Boolean) {
            val listener = CapturePipeline.ResultListener(task!!.timeout, ResultChecks.TaskCheck(task))
            task.control.sessionCallback.listeners.add(listener)
            return listener.future
        }
        return FutureUtils.completed(null)
    }

    companion object {
        /**
         * Animates size changes of the modified content with a default spring.
         */
        @JvmStatic
        fun animateSize(modifier: ViewModifier): ViewModifier {
            val animationSpec = AnimationSpecs.springWithDefaults(0f, 0f, null, 7) as FiniteAnimation<PixelSize>
            val inspectorInfo: (Inspection.Info) -> Unit = if (ComposeFlags.isInspectorEnabled()) {
                { info ->
                    info.properties.values.add(NamedValue("animationSpec", animationSpec))
                    info.properties.values.add(NamedValue("finishedListener", null))
                }
            } else {
                ComposeFlags.noInspectorInfo()
            }
            return LayoutBuilder.composeWith(modifier, inspectorInfo) { content: ViewModifier, composer: UiComposer, _: Int ->
                composer.beginGroup(996776706)
                composer.beginGroup(-723524056)
                composer.beginGroup(-3687241)
                var scopeHolder = composer.storedValue()
                // The scope is created only on first composition, while the slot still holds the
                // empty marker, and is reused afterwards.
                if (scopeHolder == UiComposer.Markers.empty()) {
                    val scope = CompositionScopes.create(EmptyCoroutineContext, composer)
                    val holder = ScopeHolder(scope)
                    composer.storeValue(holder)
                    scopeHolder = holder
                }
                composer.finishGroup()
                val scope = (scopeHolder as ScopeHolder).scope
                composer.finishGroup()
                composer.beginGroup(-3686930)
                val changed = composer.hasChanged(scope)
                var sizeAnimation = composer.storedValue()
                // A new SizeAnimation is built only when the scope has changed or none is stored
                // yet, so a running animation survives ordinary recompositions.
                if (changed || sizeAnimation == UiComposer.Markers.empty()) {
                    sizeAnimation = SizeAnimation(animationSpec, scope)
                    composer.storeValue(sizeAnimation)
                }
                composer.finishGroup()
                val state = sizeAnimation as SizeAnimation
                state.listener = null
                val result = LayerModifiers.layerWithDefaults(content, 0f, 0f, 0f, 0f, 0f, 0L, null, true, null,
                        0L, 0L, 61439).chain(state as ViewModifier)
                composer.finishGroup()
                result
            }
        }
    }
}
