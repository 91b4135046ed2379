/*
 * Holds one cached value for a key, with its mode, access times, timeout and callback. lastRead
 * starts at Long.MIN_VALUE and the dirty flag starts true.
 */
package o

class ResourceEntry<T, V : ResourceMode>(
    firstValue: T,
    val cache: ResourceCache<T, V>,
    mode: V,
    var lastAccess: Long,
    private val key: T,
    val timeout: Long,
    val callback: () -> Unit
) {
    val valueFlow: BooleanFlow<T> = Flows.stateOf(firstValue, null)
    var modeFlow: V = Flows.copyOf(mode)
    var lastRead = Long.MIN_VALUE
    val dirtyFlag = Flows.stateOf(true, null)
}
