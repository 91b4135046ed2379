/*
 * Builds a coroutine that runs the participants_search app script with the term (null becomes
 * empty) and clears and refilters the adapter on each emission. If the flow yields exactly one
 * list, it adds the new recipients and opens the dropdown.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull
import app.ConversationDetailsController as ParticipantPicker

fun ParticipantPicker.searchParticipants(term: String?): suspend CoroutineScope.() -> Unit = {
    val nonNullTerm = term ?: ""
    val params = mapOf("searchTerm" to nonNullTerm)
    val appScriptInfo = AppScriptInfo("chats/participants_search", params)
    val appScriptExecutor = DatadogUserInfoProvider.appScriptsExecutor()

    val participants = appScriptExecutor
        .executeAppScriptFlow<List<Map<String, Any>>>(appScriptInfo)
        .onEach(refresh(term))
        .singleOrNull()

    if (participants != null) {
        // Each map becomes a Recipient using the nav doc's participant mustache templates, so
        // navDoc must be a MessageNavDoc.
        participants.forEach { user ->
            val recipient = Recipient(user, (navDoc!! as MessageNavDoc).participantList.mustacheTemplates)
            // Skips ids already in existingRecipients, so participants already chosen are not
            // suggested again.
            if (existingRecipients.containsKey(recipient.id).not()) {
                adapterOf()?.add(recipient)
            }
        }

        adapterOf()?.notifyDataSetChanged()
        // Opens the suggestions once the adapter has been filtered.
        adapterOf()?.filter?.filter(null) { binding.recipientSearch.input.showDropDown() }
    }
}
