/*
 * Opens a document by running the open-document app script with its id. When the live stream is
 * actually on air, it first shows an OPEN item in the session list and pauses briefly before
 * running the script.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SessionModel.openDocument(documentId: String) {
    val lsr = liveStreamRepository
    val stream = lsr.value.stream
    // The OPEN item is added only when a stream exists, is not stream-less, and is in the LIVE
    // state.
    if (stream != null && !stream.streamLess && stream.state == LiveStream.State.LIVE) {
        itemsFlow.update {
            // A copy is changed so the list already in the flow is left untouched.
            it.toMutableList().apply { add(SessionItem.OPEN) }
        }
        // Waits 500 ms after the OPEN item appears and before the script runs.
        delay(500)
    }
    appScriptsExecutor.executeAppScript(
        AppScriptInfo("actions/open-document", mapOf("id" to documentId))
    )
}
