package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import o.AnimationHost
import shared.MigrationOperation
import shared.PointerChangeState
import shared.TransitionStartListener

suspend fun showSnackbarOnPress(
    queue: TransitionStartListener,
    fragment: SpotManMenuComposeFragment,
    message: MigrationOperation
) {
    // Shows the snackbar only when activePointer() returns null; otherwise the message is dropped,
    // not queued.
    if (((queue.snackbarQueue.host as AnimationHost).activePointer() as PointerChangeState?) == null) {
        queue.snackbarQueue.showSnackbar(fragment.trHelper.messageFor(message.messageId), null, SnackbarDuration.Short)
    }
}
