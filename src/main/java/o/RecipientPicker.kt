package o

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.prirero.android.appscripts.AppScriptsExecutor

/**
 * A recipient field with suggestions, as its server search (o.ParticipantsSearch) and its refresh
 * (o.SuggestionsRefresh) use it.
 */
interface RecipientPicker {
    fun appScriptsExecutor(): AppScriptsExecutor

    /** Shows the people found for [text]. */
    fun setSearchResults(text: String?, results: List<Map<String, Any?>>)

    fun suggestionAdapter(): ArrayAdapter<SuggestionItem>

    /** The field whose drop-down shows the suggestions. */
    fun dropDown(): AutoCompleteTextView
}
