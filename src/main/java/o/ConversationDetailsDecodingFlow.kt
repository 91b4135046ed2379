/*
 * Adapts a flow of JSON strings into conversation details: collecting it collects the source flow
 * through a decoding collector that parses each string with the stored type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
class ConversationDetailsDecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>

) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        flow.collect(ConversationDetailsDecodingCollector(collector, reference))
    }
}
