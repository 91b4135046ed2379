/*
 * Nothing is decoded until collect runs; each collection re-collects the source flow through a new
 * load collector that forwards parsed values to the caller's collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Decodes a flow of JSON strings into conversation details.
 */
class ConversationDetailsLoadFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        flow.collect(ConversationDetailsLoadCollector(collector, reference))
    }
}
