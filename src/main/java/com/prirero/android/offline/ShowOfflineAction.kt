/*
 * Callback that sets the shared shown flag; repeated calls leave it true.
 */
package com.prirero.android.offline

import androidx.compose.runtime.MutableState

class ShowOfflineAction(private val shown: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        shown.value = true
    }
}
