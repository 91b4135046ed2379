/*
 * A page event that carries an index; equality and hash use only that index, so two events for the
 * same page compare equal.
 */
package o

class PageChangedEvent(
    val index: Int
) : PageEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageChangedEvent) return false

        return index == other.index
    }

    override fun hashCode(): Int = index

    override fun toString(): String = "PageChanged(index=$index)"
}
