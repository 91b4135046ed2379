/*
 * Draws the offline home screen title: the translated screen_title text shown through
 * TitleTexts.textTitle, with two colors converted from their packed Long form. The whole body is
 * passed over when the flags report no change and the composer allows skipping.
 */
package com.prirero.android.offline

import common.ComposeColor
import o.ComposeTraceHolder
import androidx.compose.runtime.Composer
import o.TranslationProvider as OfflineHomeStrings
import common.TitleTexts
import kotlin.jvm.internal.Intrinsics

internal class OfflineHomeTitleContent(
    private val strings: OfflineHomeStrings,
    private val color1: Long,
    private val color2: Long
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Masked flags equal to 2 mean nothing changed; only then, and only if the composer allows
        // skipping, is the body skipped.
        if ((changed and 0xb) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }

        val tracer = ComposeTraceHolder.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:117)",
                ""
            )
        }

        // The key is translated once before display.
        strings.translate("offline.home.screen_title").let {
            // color1 and color2 are converted and passed in this order as the first and second
            // colors; the remaining optional arguments are left null or zero.
            TitleTexts.textTitle(
                it,
                ComposeColor.toColor(color1),
                ComposeColor.toColor(color2),
                null,
                0.0f,
                null,
                composer,
                3072,
                48
            )
        }
    }
}
