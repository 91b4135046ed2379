/*
 * Passes a path and two maps to the api's sendWithHeaders and turns success, HTTP failure or any
 * thrown Exception into a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun sendWithHeaders(
    deserializer: UserInfoDeserializer,
    s: String,
    map1:Map<String, Any?>,
    map2:Map<String, Any?>
):NetworkResult<Any> =
    try {
        val response = deserializer.api.sendWithHeaders(s, map1, map2)
        if(response.isSuccessful){
            NetworkResult.Success(response.body()!!)
        }else{
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    }catch (exception: Exception){
        // Errors built here carry no status code, unlike HTTP failures.
        NetworkResult.Error(exception)
    }
