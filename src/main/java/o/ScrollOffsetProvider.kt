/*
 * Provides the shared ScrollOffset instance and throws when it is null. The nested Entry holds an
 * index, optional start and end values and two item positions, and counts as registered only while
 * its own list contains it.
 */
package o

public class ScrollOffsetProvider : Injection.Provider<ScrollOffset> {

    override fun get(): ScrollOffset {
        return ScrollOffset.instance
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    public class Entry(
        val index: Int,
        private val items: List<Entry>,
        var start: Float?,
        var end: Float?,
        var first: ItemPosition?,
        var second: ItemPosition?,
    ) : Registrable {

        override fun isRegistered(): Boolean {
            return items.contains(this)
        }

        companion object {
            val instance: ScrollOffsetProvider = ScrollOffsetProvider()
        }
    }
}
