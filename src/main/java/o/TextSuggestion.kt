package o

/** A suggestion of the typed text itself; it shows the text. */
data class TextSuggestion(val text: String?) : SuggestionItem {
    override fun toString(): String = text ?: ""
}
