/*
 * Sends an event-log request for a given event, taking the URL from a method fed the event's node
 * URL and eid, then sends it with empty maps and wraps the outcome in a NetworkResult.
 */
package o

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun sendEventLog(deserializer: UserInfoDeserializer, event: PrireRoEvent):NetworkResult<Any> =
    try {
        // Uses the event passed in, not the deserializer's current event.
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The URL is built by a method that is looked up and invoked reflectively.
        val url: String = try {
            (`DefaultAndroidInfoProvider$deviceName$2`.resolveClass(
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                -1 - TextUtils.lastIndexOf("", '0'),
                32 - View.MeasureSpec.getSize(0)
            ) as Class<*>)
                .getMethod("MediaBrowserCompat\$ItemReceiver", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (throwable: Throwable) {
            // A reflective invoke wraps the called method's exception, so its cause is rethrown
            // instead; an Exception then reaches the outer catch and becomes an Error.
            throw throwable.cause ?: throwable
        }
        val response = deserializer.api.sendRequest(url, emptyMap(), emptyMap())
        if(response.isSuccessful){
            NetworkResult.Success(response.body()!!)
        }else{
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    }catch (exception: Exception){
        NetworkResult.Error(exception)
    }
