package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.ScaffoldState as TransitionStartListener
import o.StatusRow as MigrationOperation

suspend fun showSnackbarOnPress(
    queue: TransitionStartListener,
    fragment: SpotManMenuComposeFragment,
    message: MigrationOperation
) {
    // Shows the snackbar only when no snackbar is showing; otherwise the message is dropped,
    // not queued.
    if (queue.snackbarHostState.currentSnackbarData == null) {
        queue.snackbarHostState.showSnackbar(fragment.trHelper.translate(message.missingTranslation), null, SnackbarDuration.Short)
    }
}
