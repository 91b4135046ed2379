package o

import android.app.Application
import com.prirero.android.models.result.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/**
 * Revoking an account's invitation token at logout: each server answer is paired with the caller's callback, which
 * hears success, or the failure with its HTTP status; a call still running reaches no callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OmrTokenRevocationTest {

    private class Recorder : TokenRevocation.Callback {
        val heard = mutableListOf<String>()
        override fun onRevokeSuccess() { heard += "success" }
        override fun onRevokeError(errorCode: Int?) { heard += "error $errorCode" }
    }

    @Test
    fun revocationAnswersReachTheCallerOnceEach() {
        val recorder = Recorder()
        val pairing = ResultPairing(recorder)
        val receiver = RevokeCallbackFactory()

        receiver.onChanged(pairing(NetworkResult.Loading))
        receiver.onChanged(pairing(NetworkResult.Success("revoked")))
        receiver.onChanged(pairing(NetworkResult.Error(IOException("gone"), 410)))
        ResultPairing(null).let { receiver.onChanged(it(NetworkResult.Error(IOException("no caller")))) }

        assertEquals(listOf("success", "error 410"), recorder.heard)
    }
}
