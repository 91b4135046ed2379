package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun postWithDeviceInfo(
    deserializer: UserInfoDeserializer,
    s: String,
    map: Map<String, Any?>
):NetworkResult<Any?> =
    try {
        // Header values are read fresh on every call; an exception while reading them is also
        // caught below and returned as an Error.
        val headerMap = mapOf<String, Any?>(
            "branding" to (`ScheduledWriter$Companion`.appConfig().branding()),
            "scheme" to `ScheduledWriter$Companion`.appConfig().scheme(),
            "language" to language(),
            "deviceId" to `ScheduledWriter$Companion`.appConfig().deviceId()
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
