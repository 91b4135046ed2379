package com.prirero.android.fragments.agenda

import androidx.compose.runtime.Composable
import o.OfflineBanner

/**
 * Takes no receiver, so it works as plain composable content.
 */
internal val agendaNavLambda2: @Composable () -> Unit = {
    OfflineBanner()
}
