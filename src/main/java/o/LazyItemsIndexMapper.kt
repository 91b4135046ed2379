/*
 * Maps a lazy list index to the key chosen for that item.
 */
package o

class LazyItemsIndexMapper<T : Any>(
    private val keySelector: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return keySelector(items[index])
    }
}
