/*
 * Posts the request, parses the response and emits the outcome as Success or Error on the
 * collector.
 */
package o

import androidx.lifecycle.LiveDataScope
import com.prirero.android.models.result.NetworkResult
import okhttp3.Response
import okhttp3.ResponseBody

internal suspend fun <T> BatchFileDataReader.sendRequest(
    client: JsonHttpClient,
    params: Map<String, String>,
    localIp: Map<String, String>,
    collector: LiveDataScope<NetworkResult<T>>,
    parser: (ResponseBody) -> T
) {
    // Declared outside try so the catch can report the HTTP status; it stays null when
    // postWithParams itself throws.
    var response: Response? = null
    try {
        response = client.postWithParams(params, localIp)
        // A failure inside handleResponse or the parser also lands in the catch, then with the
        // status code known.
        collector.emit(NetworkResult.Success(handleResponse(response, parser)))
    } catch (e: Throwable) {
        collector.emit(NetworkResult.Error(e, response?.code))
    }
}
