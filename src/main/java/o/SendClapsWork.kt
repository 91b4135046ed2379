/*
 * Sends a clap count as the reactions for one live-stream log entry and wraps every outcome in a
 * NetworkResult: Success with the body, or Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun sendClapsWork(claps:Int, deserializer:UserInfoDeserializer, logId:String):NetworkResult<Any> =
    try {
        val dataMap = mutableMapOf<String, Any?>(
            "claps" to claps
        )
        val currentEvent = deserializer.event
        // The event comes from the deserializer; with nodeUrl N, eid 7 and logId 42 this yields
        // "N/api/v1/eid/7/log/live-stream/42/reactions".
        val url = "%s/api/v1/eid/%s/log/live-stream/%s/reactions".format(
            currentEvent.nodeUrl, currentEvent.eid, logId
        )
        val response = deserializer.api.sendRequest(url, dataMap, emptyMap())
        if(response.isSuccessful){
            NetworkResult.Success(response.body()!!)
        }else{
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    }catch (exception: Exception){
        NetworkResult.Error(exception)
    }
