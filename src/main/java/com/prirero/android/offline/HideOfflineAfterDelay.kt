package com.prirero.android.offline

import kotlinx.coroutines.delay

import common.AppServices
import o.BooleanCallback

// Requests a connectivity refresh and clears the shown flag three seconds later.
suspend fun hideOfflineAfterDelay(shown: BooleanCallback<Boolean>) {
    if (!shown.isShown) {
        return
    }

    AppServices.connectivity().refresh()

    // The flag stays set for three seconds, keeping the refresh icon spinning.
    delay(3000L)
    shown.isShown = false
}
