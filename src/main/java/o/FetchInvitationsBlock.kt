/*
 * Posts an invitation token to the backend's invitations path and turns every outcome into a
 * NetworkResult: thrown exceptions, non-2xx replies and empty bodies become Error, and a 2xx reply
 * with a body becomes Success.
 */
package o

import android.media.AudioTrack
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CancellationException
import java.io.IOException

internal suspend fun FetchInvitationsBlock(
    deserializer: UserInfoDeserializer,
    invitationToken: String
): NetworkResult<Any> {
    // A failed request ends as NetworkResult.Error.
    val response = try {
        // The account's invitations, on the app's backend
        val url = common.ApiConfig.baseUrl() + "invitations"

        with(deserializer) {api}.sendInvitation(
           url, mapOf("invitationToken" to invitationToken)
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops instead of the cancellation being
        // reported as a network error.
        throw e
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
