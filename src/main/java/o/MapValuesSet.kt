/*
 * Exposes the values of a SnapshotMap as a mutable set whose reads and removals act on that map.
 * Iteration hands the entries of the map's readable record to MapValueIterator, and a single
 * removal deletes by key the first entry holding the value. Bulk removal and retention copy the
 * current record under a shared lock, edit a builder outside it, then store the result only if the
 * record's modification count is unchanged, retrying otherwise. Adding goes to
 * CursorHandleLocks.unsupported().
 */
package o

/** Live, read-and-remove view of the values of a [SnapshotMap]. */
internal class MapValuesSet<K, V> constructor(map: SnapshotMap<K, V>) :
    DelegatingSet<K, V, V>(map) {

    override fun add(element: V): Boolean = CursorHandleLocks.unsupported()

    override fun addAll(elements: Collection<V>): Boolean = CursorHandleLocks.unsupported()

    override fun iterator(): MutableIterator<V> {
        val currentMap: SnapshotMap<K, V> = backingMap()
        // Iterates the entries of the record readable for this map, not currentMap.entries;
        // MapValueIterator also gets the map itself.
        val record = SnapshotManager.readableRecord(
            currentMap.firstRecord!! as SnapshotMap.MapRecord<K, V>,
            currentMap
        )
        return MapValueIterator(currentMap, record.map.entries.iterator())
    }

    /**
     * Only the first entry with an equal value is removed, so for {a=1, b=1} remove(1) leaves one
     * of the two entries.
     */
    public override fun remove(element: V): Boolean {
        val currentMap: SnapshotMap<K, V> = backingMap()
        val iterator = currentMap.entries.iterator()
        var found: MutableMap.MutableEntry<K, V>? = null
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.value == element) {
                found = next
                break
            }
        }
        if (found != null) {
            // Removal happens by key after the scan ends, so the entry iterator is not used while
            // the map changes.
            currentMap.remove(found.key)
            return true
        }
        return false
    }

    public override fun removeAll(elements: Collection<V>): Boolean {
        // Copying to a set gives each per-entry membership check a hash lookup.
        val set: Set<V> = elements.toSet()
        val currentMap: SnapshotMap<K, V> = backingMap()
        var flag: Boolean = false
        var committed: Boolean
        // Retries until the new map is stored against an unchanged record.
        do {
            var oldMap: FrozenMap<K, V>? = null
            var modification = 0
            // Reads the map and its modification count under one lock so both describe the same
            // record.
            synchronized(CursorHandleLocks.lock()) {
                val record = SnapshotManager.currentRecord(currentMap.firstRecord!! as SnapshotMap.MapRecord<K, V>)
                oldMap = record.map
                modification = record.modification
            }
            // Membership is tested on the live entries, while removals go into a builder seeded
            // from the copied map; for {a=1, b=2, c=1} and elements [1], keys a and c are dropped.
            val builder = oldMap!!.builder()
            committed = true
            for (next in currentMap.entries) {
                if (set.contains(next.value)) {
                    builder.remove(next.key)
                    flag = true
                }
            }
            val newMap = builder.build()
            // An unchanged build means nothing matched, so nothing is written and flag is
            // returned.
            if (newMap == oldMap) {
                return flag
            }
            synchronized(CursorHandleLocks.lock()) {
                val firstRecord = currentMap.firstRecord!!
                var snapshot = SnapshotManager.initialSnapshot()
                // The snapshot lock is taken inside the shared lock, and the record written
                // belongs to the current snapshot.
                synchronized(SnapshotManager.lock()) {
                    snapshot = SnapshotManager.currentSnapshot()
                    val write2 = SnapshotManager.writableRecord(
                        firstRecord as SnapshotMap.MapRecord<K, V>,
                        currentMap,
                        snapshot
                    )
                    // Acts as a compare-and-set: the new map is stored only if no write bumped the
                    // count since it was read; otherwise the loop rebuilds from a fresh record.
                    if (write2.modification == modification) {
                        write2.map = newMap
                        write2.modification++
                    } else {
                        committed = false
                    }
                }
                // Runs whether or not the write was stored, after the snapshot lock is released.
                SnapshotManager.notifyWrite(snapshot, currentMap)
            }
        } while (!committed)
        return flag
    }

    /**
     * Removes every entry whose value is absent from collection, so an empty collection clears all
     * entries; for {a=1, b=2}, retainAll([2]) drops a and returns true.
     */
    public override fun retainAll(collection: Collection<V>): Boolean {
        val set: Set<V> = collection.toSet()
        val map: SnapshotMap<K, V> = backingMap()
        var flag: Boolean = false
        var committed: Boolean
        // Retries until the new map is stored against an unchanged record.
        do {
            var oldMap: FrozenMap<K, V>? = null
            var modification = 0
            synchronized(CursorHandleLocks.lock()) {
                val record = SnapshotManager.currentRecord(map.firstRecord!! as SnapshotMap.MapRecord<K, V>)
                oldMap = record.map
                modification = record.modification
            }
            val builder = oldMap!!.builder()
            committed = true
            for (next in map.entries) {
                if (!set.contains(next.value)) {
                    builder.remove(next.key)
                    flag = true
                }
            }
            val newMap = builder.build()
            if (newMap == oldMap) {
                return flag
            }
            synchronized(CursorHandleLocks.lock()) {
                val firstRecord = map.firstRecord!!
                var snapshot = SnapshotManager.initialSnapshot()
                synchronized(SnapshotManager.lock()) {
                    snapshot = SnapshotManager.currentSnapshot()
                    val write2 = SnapshotManager.writableRecord(
                        firstRecord as SnapshotMap.MapRecord<K, V>,
                        map,
                        snapshot
                    )
                    if (write2.modification == modification) {
                        write2.map = newMap
                        write2.modification++
                    } else {
                        committed = false
                    }
                }
                SnapshotManager.notifyWrite(snapshot, map)
            }
        } while (!committed)
        return flag
    }

    public override operator fun contains(element: V): Boolean {
        // Delegates to a value scan of the backing map.
        return backingMap().containsValue(element)
    }

    public override fun containsAll(collection: Collection<V>): Boolean {
        // An empty collection is always contained.
        if (collection.isEmpty()) {
            return true
        } else {
            val iterator: Iterator<V> = collection.iterator()
            do {
                if (!iterator.hasNext()) {
                    return true
                }
            } while (backingMap().containsValue(iterator.next()))
            return false
        }
    }
}
