/*
 * Lays out a scaffold inside a Compose composition, unless the group can be skipped. It picks a
 * background color from the theme flag. It then passes that color to FlingAnimator.scaffold
 * together with two nested composable lambdas. The title lambda receives the signal strength and
 * the two top bar values. The content lambda receives the error event, theme flag, content values,
 * fragment and view. Every input is captured at construction, so new values need a new instance.
 */
package com.prirero.android.offline

import common.ComposableLambdaFactory
import common.ComposeColors
import o.ComposeTraceHolder
import androidx.compose.runtime.Composer
import app.OfflineHomeState as ErrorEvent
import common.FlingAnimator
import o.TranslationProvider as SignalStrength
import android.view.View
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

internal class OnCreateViewContentLambda(
    private val isDarkTheme: Boolean,
    private val signalStrength: SignalStrength,
    private val topBarPrimary: Long,
    private val topBarSecondary: Long,
    private val errorEvent: ErrorEvent,
    private val contentPrimary: Long,
    private val contentSecondary: Long,
    private val fragment: OfflineHomeFragment,
    private val swipeableInfo: View,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Takes the Composer and the change flags as untyped arguments and casts them; it returns Unit
     * whether it composes or skips.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composer2 = composer as Composer
        // Nothing changed since the last composition: skip this group
        if (((changed as Number).toInt() and 0xb) == 2 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            // The label check runs only when a tracer exists and reports a trace in progress; a
            // null tracer skips it.
            if (ComposeTraceHolder.tracer?.isTraceInProgress() == true) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:109)",
                    "",
                )
            }
            // ARGB value is packed into the upper 32 bits
            val backgroundColor = if (isDarkTheme) {
                // The dark theme takes the first constant and the light theme the second; the
                // 32-bit mask and the left shift by 32 leave the low half zero.
                ComposeColors.fromBits((4279769370L.toULong() and 0xffffffffUL) shl 32)
            } else {
                ComposeColors.fromBits((4294111986L.toULong() and 0xffffffffUL) shl 32)
            }
            // Only the title lambda, the background color and the content lambda carry values
            // among the scaffold slots; the rest are null, false or zero, followed by the composer
            // and three integer flags.
            FlingAnimator.scaffold(
                null, null,
                ComposableLambdaFactory.create(composer2, 138029218, OfflineHomeTitleContent(signalStrength, topBarPrimary, topBarSecondary)),
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, backgroundColor, 0L,
                ComposableLambdaFactory.create(
                    composer2,
                    1227661257,
                    OfflineHomeFragmentContent(errorEvent, isDarkTheme, signalStrength, contentPrimary, contentSecondary, fragment, swipeableInfo),
                ),
                composer2, 384, 12582912, 98299,
            )
        }
        return Unit
    }
}
