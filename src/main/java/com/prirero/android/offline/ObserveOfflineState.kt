package com.prirero.android.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import common.AppServices
import common.ConnectionStatus

/**
 * Dismisses the dialog as soon as the connection status turns online.
 */
fun CoroutineScope.observeOfflineState(dialog: OfflineDialog) {
    // Collection runs in the receiver scope and stops when it is cancelled; every ONLINE emission
    // calls dismiss again.
    AppServices.connectivity()
        .statusFlow()
        .filter { connectionStatus -> connectionStatus == ConnectionStatus.ONLINE }
        .onEach { dialog.dismiss() }
        .launchIn(this)
}
