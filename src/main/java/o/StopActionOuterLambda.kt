/*
 * Connects the interaction state to the submit button. Each run reads isSubmitting and passes it
 * to getCameraUseCaseAdapter.write, together with a StopActionContentLambda wrapped under a fixed
 * integer key.
 */
package o

import kotlin.jvm.internal.Intrinsics

/** Crossfades the submit button content on the submitting state. */
internal class StopActionOuterLambda(
    private val state: InteractionState,
    private val translator: Translator
) : (`SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit {

    override fun invoke(
        scope: `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer,
        composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
        changed: Int
    ) {
        // Skips only when changed masked with 0x51 equals 16 and the composer check passes. For
        // example, changed 16 gives 16 and can skip, while changed 17 gives 17 and always renders.
        if ((changed and 0x51) == 16
            && composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
        ) {
            composer.initViewTreeOwners()
        } else {
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
            if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Content.kt:166)",
                    ""
                )
            }
            // The flag is read and cast to Boolean here, so a non-Boolean value throws
            // ClassCastException. Each run creates a new content lambda that shares the same
            // translator.
            getCameraUseCaseAdapter.write(
                (state.isSubmitting as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Boolean,
                null, null,
                `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(
                    composer, -1956072633,
                    StopActionContentLambda(translator)
                ) as Function3<Boolean, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int, Unit>,
                composer, 3072, 6
            )
        }
    }
}
