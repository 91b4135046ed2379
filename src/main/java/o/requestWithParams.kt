/*
 * Forwards a path and two maps to the api's sendRequest and converts the response into a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun requestWithParams(
    deserializer: UserInfoDeserializer,
    s: String,
    map1: Map<String, Any?>,
    map2: Map<String, Any?>
): NetworkResult<Any> =
    try {
        val response = deserializer.api.sendRequest(s, map1, map2)
        if(response.isSuccessful){
            NetworkResult.Success(response.body()!!)
        }else{
            // A failed call carries the error body text as the IOException message and the raw
            // HTTP status as the code.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    }catch (exception: Exception){
        NetworkResult.Error(exception)
    }
