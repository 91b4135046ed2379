package o

import android.content.SharedPreferences
import android.content.res.Resources
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.result.NetworkResult
import common.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/** The app's branding: the colours and texts shipped in the branding resource, kept in the branding preferences. */
class BrandingRepository {
    /**
     * The brand's configuration from the backend: the login config of the brand in force, the backend's answer to
     * the "branding" header (the request of app.ActivationUseCase), as a map; a failed request or an HTTP error
     * is an Error.
     */
    suspend fun fetchBranding(): NetworkResult<Map<String, Any>> = withContext(Dispatchers.IO) {
        try {
            val headers = mapOf("Accept" to "application/json", "branding" to DatadogUserInfoProvider.activationUseCase().brandCode())
            JsonHttpClient(ApiConfig.baseUrl() + "login_conf", headers).get().use { response ->
                if (response.isSuccessful) {
                    @Suppress("UNCHECKED_CAST")
                    NetworkResult.Success(mapper.readValue(response.body!!.string(), Map::class.java) as Map<String, Any>)
                } else {
                    NetworkResult.Error(IOException(response.body?.string()), response.code)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /** The branding values in force. */
    class BrandingColors {
        @Volatile
        var values: Map<String, Any> = emptyMap()
            private set

        fun update(values: Map<String, Any>) {
            this.values = values
        }
    }

    companion object {
        private const val BRANDING = "branding"
        private val mapper = ObjectMapper()

        lateinit var sharedPreferences: SharedPreferences
        lateinit var storage: BrandingStorage

        @JvmField
        val brandingColors = BrandingColors()

        /** The stored branding if there is one, else the branding shipped as a raw resource. */
        @JvmStatic
        fun findBranding(resources: Resources): Map<String, Any> {
            val stored = storage.load(sharedPreferences, BRANDING)
            return try {
                @Suppress("UNCHECKED_CAST")
                if (stored != null) mapper.readValue(stored, Map::class.java) as Map<String, Any>
                else resources.openRawResource(2131951616).use { mapper.readValue(it, Map::class.java) as Map<String, Any> }
            } catch (e: Exception) {
                emptyMap()
            }
        }

        /** Keeps the branding in force in the branding preferences. */
        @JvmStatic
        fun applyBranding() {
            storage.save(sharedPreferences, BRANDING, mapper.writeValueAsString(brandingColors.values))
        }
    }
}
