package core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.net.URLEncoder
import o.DatadogUserInfoProvider
import o.FunctionFactory
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The scripts' signals (`signalhandler`): a script's listener of a signal type is registered on the app's signal
 * socket and hears the signals of its type until it is removed; its reconnection listener is the socket's.
 */
@RunWith(RobolectricTestRunner::class)
class ScriptSignalsTest {

    /**
     * A WebSocket that does nothing but return fixed values; it only serves as the socket argument
     * that onMessage expects.
     */
    private object Socket : WebSocket {
        override fun request(): Request = Request.Builder().url("http://example.invalid/").build()
        override fun queueSize(): Long = 0
        override fun send(text: String): Boolean = true
        override fun send(bytes: ByteString): Boolean = false
        override fun close(code: Int, reason: String?): Boolean = true
        override fun cancel() {}
    }

    private fun run(json: String) =
        FunctionFactory.fromTarget("prirero://signalhandler?" + URLEncoder.encode(json, "UTF-8")).build().execute(Fragment())

    @Test
    fun aScriptsListenerHearsTheSignalsOfItsTypeOnTheAppSocketUntilRemoved() {
        val context = RuntimeEnvironment.getApplication() as Context
        val heard = ArrayList<Map<*, *>>()
        // The broadcast's action and extra names are hidden in the first commit, so it goes out under empty ones.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                heard.add(intent.getSerializableExtra("") as Map<*, *>)
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(""))
        // The later asserts read reconnectEvents through another signalClient() call, so they see
        // these registrations only if it returns the same client.
        val arriving = DatadogUserInfoProvider.signalClient().SocketListener()
        fun arrive(json: String) {
            arriving.onMessage(Socket, json)
            shadowOf(Looper.getMainLooper()).idle()
        }

        run("""{"name": "addSignalListener", "type": "quiz/answer", "listenerId": "quiz"}""")
        run("""{"name": "addEventListener", "type": "reconnected", "listenerId": "quiz"}""")
        arrive("""{"signal": {"type": "quiz/answer", "choice": "b"}}""")
        // This type has no listener; the count of one asserted below shows it is not broadcast.
        arrive("""{"signal": {"type": "quiz/other"}}""")

        assertEquals(1, heard.size)
        assertEquals("quiz", heard[0]["listenerId"])
        assertEquals(mapOf("type" to "quiz/answer", "choice" to "b"), heard[0]["signal"])
        // The reconnection listener is stored under the event type joined to the listener id,
        // "reconnected" plus "quiz".
        assertEquals("quiz", DatadogUserInfoProvider.signalClient().reconnectEvents["reconnectedquiz"]?.appScriptPath)

        run("""{"name": "removeSignalListener", "type": "quiz/answer", "listenerId": "quiz"}""")
        run("""{"name": "removeEventListener", "type": "reconnected", "listenerId": "quiz"}""")
        arrive("""{"signal": {"type": "quiz/answer", "choice": "c"}}""")
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

        assertEquals(1, heard.size)
        assertTrue(DatadogUserInfoProvider.signalClient().reconnectEvents.isEmpty())
    }
}
