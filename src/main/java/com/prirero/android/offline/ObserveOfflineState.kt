/*
 * Ties the offline dialog to connectivity: a collector launched in the receiver scope closes the
 * dialog whenever the status becomes Online.
 */
package com.prirero.android.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import o.DatadogUserInfoProvider as AppServices
import o.NetworkState as ConnectionStatus

/**
 * Dismisses the dialog as soon as the connection status turns online.
 */
fun CoroutineScope.observeOfflineState(dialog: OfflineDialog) {
    // Runs until the calling scope is cancelled; every Online value passing the filter calls
    // dismiss again.
    AppServices.connectivity()
        .statusFlow()
        .filter { connectionStatus -> connectionStatus == ConnectionStatus.Online }
        .onEach { dialog.dismiss() }
        .launchIn(this)
}
