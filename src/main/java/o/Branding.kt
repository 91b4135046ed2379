/*
 * Keeps branding as a string-keyed map in an in-memory cache, with a copy saved in
 * SharedPreferences alongside a refresh time. refresh runs on AppScope.scope: it fetches through
 * repository once the refresh time has passed, otherwise it reads the saved copy, then merges the
 * result into the cache. repository and preferences must be assigned before refresh runs. Helpers
 * report exceptions to ErrorReporter and return an empty or unchanged map instead of throwing.
 */
package o

import android.content.SharedPreferences
import android.content.res.Resources
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.DatadogUserInfoProvider as AppScope

internal object Branding {

    private const val KEY_BRANDING = "tr.tree.branding"
    private const val KEY_BRANDING_REFRESH = "tr.tree.branding.refresh"

    private val cache = BrandingCache<Map<String, Any>>()

    /**
     * Returns an empty map while the cache holds nothing, so callers never get null.
     */
    fun cachedBranding(): Map<String, Any> = cache.get() ?: emptyMap()

    /**
     * Both must be set before refresh is called; reading an unset lateinit property throws.
     */
    lateinit var repository: BrandingRepository
    lateinit var preferences: SharedPreferences

    /**
     * Reads the bundled branding without touching the cache or preferences; any failure is
     * reported and yields an empty map.
     */
    fun loadFromRaw(resources: Resources): Map<String, Any> =
            try {
                // Branding shipped as a raw resource
                val inStream = resources.openRawResource(2131951616)
                ObjectMapperFactory.getObjectMapper().readValue<Map<String, Any>>(inStream)
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                emptyMap()
            }

    fun refresh() {
        AppScope.scope.launch {
            // The stored branding is used until its refresh time has passed, then it is fetched again.
            val canRefresh = System.currentTimeMillis() >= preferences.getLong(KEY_BRANDING_REFRESH, 0)
            val fetched: Map<String, Any>? = if (canRefresh) {
                repository.fetchBranding().let { result ->
                    when (result) {
                        is NetworkResult.Success -> result.data
                        else -> {
                            if (result is NetworkResult.Error) {
                                ErrorReporter.report(result.exception)
                            }
                            // A failed or non-success result gives null, so the saved copy is used
                            // instead.
                            null
                        }
                    }
                }
            } else {
                null
            }
            val branding = fetched ?: loadCached()

            // New values are merged over the current in-memory branding, and a freshly fetched map
            // is saved with a fresh refresh time.
            cache.set(mergeBranding(Branding.cachedBranding(), branding))
            // Only a fetched map is saved, so falling back to the saved copy does not push its
            // refresh time forward.
            if (fetched != null) saveBranding(fetched)
        }
    }

    private suspend fun loadCached(): Map<String, Any> = withContext(Dispatchers.IO) {
        try {
            val inStream = preferences.getString(KEY_BRANDING, "")
            ObjectMapperFactory.getObjectMapper().readValue<Map<String, Any>>(inStream ?: "", object : TypeReference<Map<String, Any>>() {})
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            emptyMap()
        }
    }

    private suspend fun mergeBranding(first: Map<String, Any>, second: Map<String, Any>): Map<String, Any> = withContext(Dispatchers.IO) {
        try {
            MapMerger.merge(first, second)
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            // If merging fails, the current branding is kept unchanged.
            first
        }
    }

    private suspend fun saveBranding(branding: Map<String, Any>) {
        withContext(Dispatchers.IO) {
            try {
                // The week is 1000*3600*24*7 = 604,800,000 ms, which fits in an Int before it is
                // added to the Long time.
                val branding = ObjectMapperFactory.getObjectMapper().writeValueAsString(branding)
                // The saved branding is kept for a week before it is fetched again.
                preferences.edit()
                        .putString(KEY_BRANDING, branding)
                        .putLong(KEY_BRANDING_REFRESH, System.currentTimeMillis() + 1000 * 3600 * 24 * 7)
                        .apply()
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
        }
    }
}
