/*
 * Builds headers and an HTTP client for a URL, emits Loading, then performs the request on the
 * reader's IO dispatcher through sendRequest.
 */
package o

import androidx.lifecycle.LiveDataScope
import com.prirero.android.models.result.NetworkResult
import common.DeepLinkConfig
import common.NetworkState as LocalIpProvider
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

internal suspend fun <T> BatchFileDataReader.submitRequest(
    collector: LiveDataScope<NetworkResult<T>>,
    url: String,
    branding: String,
    params: Map<String, String>,
    parser: (ResponseBody) -> T
) {
    // linkedMapOf keeps insertion order, so headers are handed to the client in this order.
    val headers = linkedMapOf(
        "Accept" to "application/json",
        "Content-Type" to "application/json",
        "branding" to branding,
        "scheme" to DeepLinkConfig.scheme,
        "language" to DeviceUtils.getLanguage(),
        "deviceId" to SurfaceCloseTask.deviceId()
    )

    val client = JsonHttpClient(BatchFileDataReader.normalizeUrl(url), headers)
    // The local IP goes in its own map, passed separately to postWithParams.
    val localIpHeader = linkedMapOf("localip" to LocalIpProvider.ipAddress())

    // Loading is emitted on the caller's context before switching threads, so observers see it
    // before any result.
    collector.emit(NetworkResult.Loading)

    withContext(BatchFileDataReader.ioDispatcherOf(this)) {
        sendRequest(client, params, localIpHeader, collector, parser)
    }
}
