/*
 * Dismiss callback: starts a version recheck, then closes the wrapped dialog.
 */
package com.prirero.android.offline

import kotlinx.coroutines.launch

import o.DatadogUserInfoProvider as AppServices

class DismissOfflineDialogAction(private val dialog: OfflineDialog) : () -> Unit {
    override fun invoke() {
        with(AppServices.viewModelStore()) {
            scope.launch { checkAppVersion(isRefresh = true) }
        }

        // Runs without waiting for the launched check; skipped if the inner dialog is null.
        dialog.dialog?.dismiss()
    }
}
