package common

import android.content.pm.PackageManager
import o.ScheduledWriterCompanion

/**
 * The base URL of the app's backend services (login config, activation, legal requirements and documents, app-lock
 * reset). The address is not in the code: it is the setting `api.base_url`, a system property of that name where one
 * is set, else the manifest's meta-data of that name (the backend stand-in on this machine); [setBaseUrl] replaces it.
 */
object ApiConfig {
    private const val SETTING = "api.base_url"

    @Volatile
    private var baseUrl: String? = null

    @JvmStatic
    fun baseUrl(): String = baseUrl ?: withSlash(System.getProperty(SETTING) ?: ScheduledWriterCompanion.getInstance().let {
        it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData?.getString(SETTING)
    } ?: "")

    @JvmStatic
    fun setBaseUrl(url: String) {
        baseUrl = withSlash(url)
    }

    private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"
}
