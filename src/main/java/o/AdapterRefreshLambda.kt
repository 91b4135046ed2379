/*
 * Returned callback ignores its list, clears the adapter, then refilters by term.
 */
package o

import app.ConversationDetailsController as ParticipantPicker

internal fun ParticipantPicker.refresh(term: String?): suspend (List<Map<String, Any>>) -> Unit = {
    adapterOf()?.clear()
    filterBy(term)
}
