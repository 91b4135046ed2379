package common

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import o.UserInfoDeserializer
import java.io.IOException

/**
 * The invitations of a third-party-login account: its invitation [token] posted to the account's own endpoint
 * ([host]) the way o.FetchInvitationsBlock posts it; an unsuccessful answer is an error with its HTTP code.
 */
class FetchTplInvitationsBlock(
    private val deserializer: UserInfoDeserializer,
    private val token: String,
    private val host: String?,
) : suspend (CoroutineScope) -> NetworkResult<*> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<*> = try {
        val response = deserializer.api.sendInvitation(host ?: throw IOException("the account has no endpoint"),
            mapOf("invitationToken" to token))
        if (response.isSuccessful) NetworkResult.Success(response.body())
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
