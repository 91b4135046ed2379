/*
 * Builds a string through a static read method found by reflection, passing apiVersion and then
 * rawName as both the second and third argument. It then saves that string with the map in the
 * repository's local store and returns whatever saveAgenda gives back.
 */
package o

import android.view.KeyEvent
import android.view.ViewConfiguration

class PrefetchAgendaLambda(
    private val apiVersion: String,
    private val rawName: String,
    private val version_name: OfflineAgendaRepository,
    private val flag: Map<*, *>
) {
    suspend operator fun invoke(): Any? {
        // The storage key is built by a helper resolved at runtime
        val dataResult: String
        try {
            dataResult = (ClassResolver.resolve((android.os.Process.myPid() shr 22).toChar(),
                    ViewConfiguration.getFadingEdgeLength() shr 16, 32 - KeyEvent.normalizeMetaState(0)) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java)
                .invoke(null, apiVersion, rawName, rawName) as String
        } catch (e: Throwable) {
            // Reflection wraps anything thrown inside read, so the underlying cause is rethrown; a
            // throwable with no cause is rethrown itself.
            throw e.cause ?: e
        }
        val store = version_name.localStore()
        return store.saveAgenda(dataResult,
            flag)
    }
}
