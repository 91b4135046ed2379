/*
 * Holds an element's id and optional action, plus a nested feed preposition-and-name pair.
 */
package o

import com.prirero.android.models.AppScriptInfo

data class ActionsElement(
    override val id: String,
    override val action: AppScriptInfo?
) : Element(id, action) {
    data class FeedInfo(
        val feedPreposition: String,
        val feedName: String
    )
}
