package app

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiConfig
import o.BrandingConfig
import o.JsonHttpClient
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

/**
 * The brand an app in universal mode activates for, and the activation info (login config) of a brand: the server
 * answers the login config of the brand sent in the "branding" header; for a brand it does not know it has none.
 */
class ActivationUseCase(private val preferences: SharedPreferences) : o.RebrandRepository {

    interface Callback {
        fun onSuccess()

        fun onFailure()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun setBrand(brand: String) {
        preferences.edit().putString(KEY_BRAND, brand).apply()
    }

    fun brand(): String = preferences.getString(KEY_BRAND, "").orEmpty()

    /** The brand in force: the one entered on the universal login page, else the app's own. */
    fun brandCode(): String = brand().ifEmpty { BrandingConfig.DEFAULT.getBranding() }

    /** An app that has activated for a brand entered on the universal login stays in universal mode. */
    fun isUniversalAppMode(): Boolean = brand().isNotEmpty()

    /** [validateBrand] as the rebranding presenter calls it. */
    override fun submit(text: String, callback: o.RebrandRepository.Callback) = validateBrand(text, object : Callback {
        override fun onSuccess() = callback.onSuccess()

        override fun onFailure() = callback.onError()
    })

    /** [setBrand] as the rebranding presenter calls it. */
    override fun save(text: String) = setBrand(text)

    /** Succeeds when the server has a login config with pages for the brand. */
    fun validateBrand(brand: String, callback: Callback) {
        loadActivationInfo(brand, { callback.onSuccess() }, { callback.onFailure() })
    }

    /** Loads the brand's login config; both outcomes are reported on the main thread. */
    fun loadActivationInfo(brand: String, onLoaded: (ActivationInfo) -> Unit, onFailed: (Throwable) -> Unit) {
        val headers = mapOf("Accept" to "application/json", "branding" to brand)
        JsonHttpClient(ApiConfig.baseUrl() + LOGIN_CONFIG, headers).getAsync(null, object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onFailed(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = runCatching {
                    response.use {
                        if (!it.isSuccessful) throw IOException("login config: HTTP " + it.code)
                        val info = ObjectMapperFactory.getObjectMapper().readValue(it.body!!.byteStream(), ActivationInfo::class.java)
                        if (info.pages.isNullOrEmpty()) throw IOException("login config without pages")
                        info
                    }
                }
                mainHandler.post { result.fold(onLoaded, onFailed) }
            }
        })
    }

    companion object {
        private const val KEY_BRAND = "brand"
        private const val LOGIN_CONFIG = "login_conf"
    }
}
