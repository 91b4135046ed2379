/*
 * Resets the picker's suggestions to one text suggestion for the typed text and refilters them,
 * while a static helper opens the drop-down.
 */
package o

class SuggestionsRefresh (
    private val companion: RecipientPicker,
    private val text: String?
) {

    fun refresh() {
        companion.suggestionAdapter().clear()
        companion.suggestionAdapter().add(TextSuggestion(text))
        // Nothing is filtered when the adapter exposes no filter.
        companion.suggestionAdapter().filter?.filter(null, DropDownFilterListener(companion))
    }

    companion object {

        @JvmStatic
        fun showDropDown(companion: RecipientPicker) {
            companion.dropDown().showDropDown()
        }
    }
}
