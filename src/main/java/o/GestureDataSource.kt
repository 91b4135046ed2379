/*
 * Suspending fetch, store and remove, keyed by gesture id.
 */
package o

interface GestureDataSource {

    suspend fun fetch(gestureId: String): List<Map<String, Any?>>?

    suspend fun store(gestureId: String, data: Map<String, Any?>)

    suspend fun remove(gestureId: String)
}
