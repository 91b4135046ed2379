package o

import android.media.AudioTrack
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun FetchInvitationsBlock(
    deserializer: UserInfoDeserializer,
    invitationToken: String
): NetworkResult<Any> {
    // The URL lookup sits inside this try, so a failed lookup or read() ends as
    // NetworkResult.Error and no request is sent.
    val response = try {
        // The request URL comes from a class resolved at runtime; reflection failures are unwrapped to their cause
        val url = try {
            val maxVolume = AudioTrack.getMaxVolume()
            (ClassResolver.resolve(
                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                MotionEvent.axisFromString("") + 1,
                (ViewConfiguration.getScrollBarSize() shr 8) + 32
            ) as Class<*>).getMethod("read").invoke(null) as String
        } catch (e: Throwable) {
            // Rethrowing the cause surfaces the exception read() threw, not the reflection
            // wrapper. A Throwable that is not an Exception escapes the outer catch and reaches
            // the caller.
            throw e.cause ?: e
        }

        // The invitation token is the only body entry.
        with(deserializer) {api}.sendInvitation(
           url, mapOf("invitationToken" to invitationToken)
        )
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }


    return try {
        when (response.isSuccessful) {
            true -> NetworkResult.Success(response.body()!!)
            else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
