package app

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import kotlinx.coroutines.flow.singleOrNull

/**
 * The search of the people a conversation can take in: the event's participant search script
 * ("chats/participants_search"), each answer made a recipient through the conversation's templates.
 */
class RecipientsRepository(private val executor: AppScriptsExecutor) {
    suspend fun search(query: String, templates: Map<String, Any>): List<Recipient> =
        executor.executeAppScriptFlow<List<Map<String, Any?>>>(
            AppScriptInfo("chats/participants_search", mapOf("searchTerm" to query))
        ).singleOrNull().orEmpty().map { Recipient(it, templates) }
}
