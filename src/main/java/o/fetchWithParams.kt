/*
 * Calls the api's getRequest with the given path and map, returning Success with the body or
 * Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun fetchWithParams(
    deserializer: UserInfoDeserializer,
    s:String,
    map: Map<String, Any?>
):NetworkResult<Any> {
    return  try {
        val response = deserializer.api.getRequest(s, map)
        if(response.isSuccessful){
            // A null body throws here and is caught below, becoming an Error without a status
            // code.
            NetworkResult.Success(response.body()!!)
        }else{
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    }catch (exception: Exception){
        NetworkResult.Error(exception)
    }
}
