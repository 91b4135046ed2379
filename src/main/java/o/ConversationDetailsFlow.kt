/*
 * Adapts an untyped flow into a ConversationDetails flow by collecting the source through a
 * ConvertingCollector built from the supplied type reference, which is cast without a runtime
 * check.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsFlow(
    private val source: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) =
        source.collect(ConvertingCollector(collector, reference as TypeReference<MessageNavDoc.ConversationDetails>))
}
