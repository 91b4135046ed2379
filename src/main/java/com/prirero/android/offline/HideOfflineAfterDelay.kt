package com.prirero.android.offline

import kotlinx.coroutines.delay

import androidx.compose.runtime.MutableState
import o.DatadogUserInfoProvider as AppServices

// Requests a connectivity refresh and clears the shown flag three seconds later.
suspend fun hideOfflineAfterDelay(shown: MutableState<Boolean>) {
    if (!shown.value) {
        return
    }

    AppServices.connectivity().refresh()

    // The flag stays set for three seconds, keeping the refresh icon spinning.
    delay(3000L)
    shown.value = false
}
