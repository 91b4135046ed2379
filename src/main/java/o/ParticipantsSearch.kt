/*
 * Runs the participants search app script for the typed text and hands its first result list to
 * the picker.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.firstOrNull

class ParticipantsSearch (
    private val text: String?,
    private val companion: RecipientPicker
) {

    suspend fun search() {

        // A null term is sent as an empty search term rather than skipping the search.
        val context = mapOf("searchTerm" to (text ?: ""))

        val appScriptInfo = AppScriptInfo("chats/participants_search", context)

        val results = companion.appScriptsExecutor().executeAppScriptFlow<List<Map<String, Any?>>>(
            appScriptInfo
        )

        // If the flow ends without emitting, the picker's current results are left unchanged.
        val searchResults = results.firstOrNull()

        if(searchResults != null) {
            companion.setSearchResults(text, searchResults)
        }
    }
}
