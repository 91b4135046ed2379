package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import common.ApiConfig
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The app web socket's signals: a message is handed to the listeners of its signal type, a primus
 * ping is answered, an in-app notification signal becomes the notification broadcast, and through the event's node
 * (the backend stand-in) a signal that one client sends reaches another client of the event.
 */
@RunWith(RobolectricTestRunner::class)
class AppSignalsTest {

    private class FakeSocket : WebSocket {
        val sent = ArrayList<String>()
        override fun request(): Request = Request.Builder().url("http://example.invalid/").build()
        override fun queueSize(): Long = 0
        override fun send(text: String): Boolean = sent.add(text)
        override fun send(bytes: ByteString): Boolean = false
        override fun close(code: Int, reason: String?): Boolean = true
        override fun cancel() {}
    }

    private class Recorder(type: String) : AppWebSocket.SignalListener("recorder", type) {
        val received = ArrayList<Map<String, Any?>>()
        override fun onSignalReceived(signal: Map<String, Any?>) {
            received.add(signal)
        }
    }

    @Test
    fun signalGoesToTheListenersOfItsTypeAndPingIsAnswered() {
        val webSocket = AppWebSocket()
        val chat = Recorder("chats/new")
        val other = Recorder("polls/new")
        webSocket.addListener(chat)
        webSocket.addListener(other)
        val socket = FakeSocket()
        val listener = webSocket.SocketListener()

        listener.onMessage(socket, """{"signal":{"type":"chats/new","id":"7"}}""")
        listener.onMessage(socket, "\"primus::ping::1\"")

        assertEquals(listOf(mapOf("type" to "chats/new", "id" to "7")), chat.received)
        assertTrue(other.received.isEmpty())
        assertEquals(listOf("\"primus::pong::1\""), socket.sent)

        webSocket.removeListener(chat)
        listener.onMessage(socket, """{"signal":{"type":"chats/new","id":"8"}}""")
        assertEquals(1, chat.received.size)
    }

    @Test
    fun inAppNotificationSignalBecomesTheNotificationBroadcast() {
        val context = RuntimeEnvironment.getApplication() as Context
        val intents = ArrayList<Intent>()
        // The broadcast's action name is hidden in the first commit, so it goes out without one.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                intents.add(intent)
            }
        }, IntentFilter(""))

        InAppNotificationListener("showInAppNotification_p1", "notifications/showInAppNotification/p1")
            .onSignalReceived(
                mapOf(
                    "notificationPayload" to mapOf(
                        "message" to mapOf("title" to "Room change", "body" to "Hall B"),
                        "backgroundColor" to "#000000",
                        "duration" to 5,
                        "action" to mapOf("path" to "agenda/open")
                    )
                )
            )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, intents.size)
        val extras = intents[0].extras!!
        @Suppress("DEPRECATION")
        val content = extras.getParcelable<InAppNotificationContent>("data")!!
        assertEquals("Room change", content.title)
        assertEquals("Hall B", content.subtitle)
        assertEquals(5, extras.getInt("notification_duration"))
    }

    @Test
    fun aSignalSentByOneClientReachesAnotherClientOfTheEventThroughItsNode() = runBlocking {
        FakeAndroidKeyStore.install()
        val server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        EventLoader().load("SPRING1", true, true, false, { e, _ -> throw AssertionError(e) }, {})
        val chat = Recorder("chats/new")
        AppWebSocket().apply { addListener(chat) }.connect(null, false)
        val sender = AppWebSocket()
        // The receiver's registration and the sender's signal go over two connections: send until it is heard.
        repeat(50) {
            if (chat.received.isEmpty()) sender.write(mapOf("type" to "chats/new", "id" to "9")).also { Thread.sleep(100) }
        }
        val heard = chat.received.firstOrNull()
        server.stop()

        assertEquals(mapOf("type" to "chats/new", "id" to "9"), heard)
    }
}
