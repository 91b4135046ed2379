package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ConversationDetailsTypeReference as MessageTypeReference

// Emits the first conversation details loaded from the message source, or null.
fun UserInfoDeserializer.search(
    term: String
): suspend FlowCollector<MessageNavDoc.ConversationDetails?>.(Any?) -> Unit = {
    val currentEvent = event
    val eventId = if (currentEvent != null) currentEvent.appEIDPID else ""
    val ref = MessageTypeReference()
    val conversationDetails = repository.messageSource().fetch(term, 0, eventId)
        .distinctUntilChanged()
        .let { JsonStringFlow(it) }
        .let { ConversationDetailsFlow(it, ref) }
        .flowOn(dispatcher)

    emit(conversationDetails.firstOrNull())
}
