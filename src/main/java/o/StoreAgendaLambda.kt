/*
 * Turns three distinct strings into one through a static read method found by reflection. It then
 * saves the result with the boolean flag and the map in the repository's local store and returns
 * saveAgenda's result.
 */
package o

import android.text.TextUtils
import android.view.ViewConfiguration

class StoreAgendaLambda(
    private val rawName: String,
    private val rawVersion: String,
    private val apiVersion: String,
    private val key: OfflineAgendaRepository,
    private val flag: Boolean,
    private val value: Map<*, *>
) {
    suspend operator fun invoke(): Any? {
        // The storage key is built by a helper resolved at runtime
        val clientData: String
        try {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            clientData = (ClassResolver.resolve((java.lang.Long.signum(zoomControlsTimeout) - 1).toChar(),
                    ViewConfiguration.getLongPressTimeout() shr 16, TextUtils.lastIndexOf("", '0', 0) + 33) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java)
                .invoke(null, rawName, rawVersion, apiVersion) as String
        } catch (e: Throwable) {
            // Exceptions thrown by read arrive wrapped by reflection, so the cause is rethrown
            // instead; a throwable without a cause propagates unchanged.
            throw e.cause ?: e
        }
        val store = key.localStore()
        // This saveAgenda overload takes the flag before the string and map.
        return store.saveAgenda(flag, clientData, value)
    }
}
