package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.ScaffoldState
import o.StatusRow as MigrationOperation

suspend fun showSnackbarOnPress(
    queue: ScaffoldState,
    fragment: SpotManMenuComposeFragment,
    message: MigrationOperation
) {
    // Shows the snackbar only when no snackbar is showing; otherwise the message is dropped,
    // not queued.
    if (queue.snackbarHostState.currentSnackbarData == null) {
        queue.snackbarHostState.showSnackbar(fragment.trHelper.translate(message.missingTranslation), null, SnackbarDuration.Short)
    }
}
