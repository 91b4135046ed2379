/*
 * Models a selection as either a home event or an item event with a title, and both carry a
 * runActions flag.
 */
package o

sealed class SelectionEvent(open val runActions: Boolean) {

    data class HomeSelectionEvent(
        override val runActions: Boolean
    ) : SelectionEvent(runActions)

    data class ItemSelectionEvent(
        override val runActions: Boolean,
        val title: String
    ) : SelectionEvent(runActions)
}
