/*
 * Owns a default data repository built from the given context, scope and HTTP client, plus a keyed
 * map of more repositories, and reset detaches and clears them all. The companion holds a lazily
 * built Jackson mapper and a settable instance that getRepository reads.
 */
package app

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import kotlin.jvm.JvmStatic
import o.PlayerController as DataRepository

/**
 * Holds the shared [DataRepository] instances.
 */
class RepositoryManager(
    okHttpClient: OkHttpClient,
    scope: CoroutineScope,
    context: Context
) {
    val defaultParameters = DataRepository(
        context, scope, okHttpClient
    )

    private val parametersByKey = HashMap<String, DataRepository>()

    /**
     * Listener and callback are nulled before each clear; the repositories stay in the map.
     */
    fun reset() {
        defaultParameters.listener = null
        defaultParameters.callback = null
        defaultParameters.clear()

        parametersByKey.values.forEach {
            it.listener = null
            it.callback = null
            it.clear()
        }
    }

    companion object {
        /**
         * Created on first read of value.
         */
        val objectMapper: Lazy<ObjectMapper> = lazy { jacksonObjectMapper() }

        var instance: RepositoryManager? = null

        /**
         * Returns the repository of the current instance.
         * @throws IllegalStateException if no instance was set up before accessing this.
         */
        @JvmStatic
        fun getRepository(): DataRepository {
            // Throws while instance is still null.
            return instance?.defaultParameters
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        }
    }
}
