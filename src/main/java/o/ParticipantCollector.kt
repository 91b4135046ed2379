/*
 * Each emit clears the controller's participant map, refills it keyed by participant id, and only
 * then calls the change hook and refreshes the owner, so both see the full new set.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import app.ConversationDetailsController as ConversationController

/*
 * Replaces the owner's participants with those of each received conversation.
 */
private class ParticipantCollector(
    private val owner: ConversationController
) : FlowCollector<MessageNavDoc.ConversationDetails> {
    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        ConversationController.getParticipants(owner).clear()
        for (p in value.participants.values) {
            // Participants sharing an id overwrite each other, so the last one wins.
            ConversationController.getParticipants(owner)[p.id] = p
        }
        ConversationController.onParticipantsChanged()
        owner.refreshParticipants()
    }
}
