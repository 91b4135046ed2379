/*
 * Composable lambda that renders the offline banner, passing the current composer and 0.
 */
package com.prirero.android.fragments.agenda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import o.OfflineBanner

internal val agendaNavLambda2: @Composable () -> Unit = {
    OfflineBanner.OfflineBanner(currentComposer, 0)
}
