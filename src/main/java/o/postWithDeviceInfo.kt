/*
 * Posts a map to a path through the api's postRequest, passing branding, scheme, language and
 * device id as the third map, and wraps the outcome in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import o.DeviceUtils.getLanguage as language

suspend fun postWithDeviceInfo(
    deserializer: UserInfoDeserializer,
    s: String,
    map: Map<String, Any?>
):NetworkResult<Any?> =
    try {
        // These values are fetched anew on each call; if any lookup throws, no request is sent and
        // the exception becomes an Error.
        val headerMap = mapOf<String, Any?>(
            "branding" to (ScheduledWriterCompanion.appConfig().branding()),
            "scheme" to ScheduledWriterCompanion.appConfig().scheme(),
            "language" to language(),
            "deviceId" to ScheduledWriterCompanion.appConfig().deviceId()
        )
        val response = deserializer.api.postRequest(s, map, headerMap)
        if(response.isSuccessful){
            NetworkResult.Success(response.body()!!)
        }else{
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    }catch (exception: Exception){
        NetworkResult.Error(exception)
    }
