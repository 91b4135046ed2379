package o

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A live session's model as its document functions use it (o.SessionValidate, SessionOpenDocument,
 * SessionThrottledRead): the stream shown, the screen's items and messages, the reads of a document's
 * questions and how many were made.
 */
interface SessionModel {
    /** Checks a document before it is read. */
    interface Validator {
        suspend fun validate(documentId: String)
    }

    val validator: Validator
    val liveStreamRepository: StateFlow<LiveStreamRepositoryObject>
    val itemsFlow: MutableStateFlow<List<SessionItem>>
    val messagesFlow: MutableStateFlow<List<ErrorItem>>
    val appScriptsExecutor: AppScriptsExecutor
    val translator: TranslationProvider
    val isOnline: Boolean

    /** Reads made while offline within the current minute, and when the latest was made. */
    var readCount: Int
    var lastReadMillis: Long

    suspend fun readUnthrottled(documentId: String, oldItems: Boolean)

    suspend fun readFromNetwork(documentId: String, oldItems: Boolean, unthrottled: Boolean)
}
