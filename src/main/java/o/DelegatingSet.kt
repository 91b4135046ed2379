/*
 * Base for set views over a SnapshotMap that take size, emptiness and clearing straight from the
 * map; subclasses supply element handling.
 */
package o

internal abstract class DelegatingSet<K, V, E> constructor(map: SnapshotMap<K, V>) : MutableSet<E> {
    private val map: SnapshotMap<K, V> = map

    final override val size: Int
        get() = map.size

    fun backingMap(): SnapshotMap<K, V> {
        return map
    }

    override fun clear() {
        map.clear()
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }
}
