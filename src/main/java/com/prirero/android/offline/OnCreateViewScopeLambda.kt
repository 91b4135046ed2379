/*
 * Wraps the scaffold content one level up. When the group is not skipped, it first registers a
 * back handler that runs FinishActivityAction for the fragment. It then calls ScrollAnimator.theme
 * with a nested lambda that builds OnCreateViewContentLambda from the same captured values. The
 * fragment is therefore shared by the back action and the content.
 */
package com.prirero.android.offline

import common.ComposableLambdaFactory
import o.ComposeTraceHolder
import androidx.compose.runtime.Composer
import app.OfflineHomeState as ErrorEvent
import common.MediaItemHolder
import common.ScrollAnimator
import o.TranslationProvider as SignalStrength
import android.view.View
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

internal class OnCreateViewScopeLambda(
    private val fragment: OfflineHomeFragment,
    private val isDarkTheme: Boolean,
    private val signalStrength: SignalStrength,
    private val topBarPrimary: Long,
    private val topBarSecondary: Long,
    private val errorEvent: ErrorEvent,
    private val contentPrimary: Long,
    private val contentSecondary: Long,
    private val swipeableInfo: View,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composer2 = composer as Composer
        // Nothing changed since the last composition: skip this group
        if (((changed as Number).toInt() and 0xb) == 2 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            if (ComposeTraceHolder.tracer?.isTraceInProgress() == true) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:105)",
                    "",
                )
            }
            // The handler is registered on every composition of this group that is not skipped,
            // ahead of the themed content.
            MediaItemHolder.handleBack(false, FinishActivityAction(fragment), composer2, 0, 1)
            // Only the fourth slot, the content lambda, gets a value; the first three are null.
            ScrollAnimator.theme(
                null, null, null,
                ComposableLambdaFactory.create(
                    composer2,
                    470225095,
                    OnCreateViewContentLambda(
                        isDarkTheme, signalStrength, topBarPrimary, topBarSecondary, errorEvent,
                        contentPrimary, contentSecondary, fragment, swipeableInfo,
                    ),
                ),
                composer2, 3072, 7,
            )
        }
        return Unit
    }
}
