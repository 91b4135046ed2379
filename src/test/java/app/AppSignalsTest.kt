package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.PrireRoActivity
import com.prirero.android.standInWithEvent
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import common.ApiConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import o.DatadogUserInfoProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The app web socket's signals: a message is handed to the listeners of its signal type, a primus
 * ping is answered, an in-app notification signal becomes the notification broadcast, and through the event's node
 * (the backend stand-in) a signal that one client sends reaches another client of the event. The socket that the join
 * opened closes as the app goes to the background and is the app's one socket to the node again on return, also when
 * the app was away for longer than the socket's retry delay.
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
        val receiver = AppWebSocket().apply { addListener(chat); connect(null, false) }
        val sender = AppWebSocket()
        // The receiver's registration and the sender's signal go over two connections: send until it is heard.
        repeat(50) {
            if (chat.received.isEmpty()) sender.write(mapOf("type" to "chats/new", "id" to "9")).also { Thread.sleep(100) }
        }
        val heard = chat.received.firstOrNull()
        // Closed by the app, the two sockets are not opened again (on a later test's node) by a retry.
        listOf(receiver, sender).forEach { it.closeSocket("done") }
        server.stop()

        assertEquals(mapOf("type" to "chats/new", "id" to "9"), heard)
    }

    @Test
    fun theJoinsSocketClosesInTheBackgroundAndIsTheOneSocketToTheNodeOnReturn() {
        // androidx.startup's provider starts the process lifecycle, on which ComponentManager closes and opens the socket.
        val controller = Robolectric.setupContentProvider(InitializationProvider::class.java)
            .let { Robolectric.buildActivity(PrireRoActivity::class.java).setup() }
        // SPRING1 is joined with the app in front; the live stream's viewers (the claps' count among them) are heard.
        val server = standInWithEvent()
        val interactions = Recorder("liveStream/keynote/interactions")
        DatadogUserInfoProvider.subscriptionManager().subscribe(interactions)
        // The main looper's clock goes on with the network's (the process lifecycle stops the app 700 ms after its activity).
        fun idle(seconds: Int) = repeat(seconds * 20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        // A viewer starts watching the keynote: the node signals the stream's interactions to the event's connections.
        fun aViewerComes() = OkHttpClient().newCall(Request.Builder().post("{}".toRequestBody())
            .url(server.baseUrl() + "api/v1/eid/spring-summit/live-stream/keynote/start-watching").build()).execute().close()
        // Viewers come until [count] signals are heard (the socket opens and registers as the network goes).
        fun hear(count: Int) {
            repeat(20) { if (interactions.received.size < count) aViewerComes().also { idle(1) } }
            idle(1)
        }
        // The node's connections to the event (the app's alone here), as the stand-in keeps them.
        fun sockets() = (listOf("node", "live", "clients").fold<String, Any>(server) { owner, name ->
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) } as List<*>).size
        hear(1)
        val inFront = interactions.received.size

        controller.pause().stop()
        // Away for longer than the socket's retry delay: the socket closed as the app went away stays closed.
        idle(AppWebSocket.retryDelay / 1000 + 2)
        val away = sockets()
        aViewerComes()
        idle(1)
        val inTheBackground = interactions.received.size

        controller.restart().resume()
        hear(2)
        val back = sockets()
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        DatadogUserInfoProvider.subscriptionManager().unsubscribe(interactions)
        server.stop()

        assertEquals(1, inFront)
        assertEquals(0, away)
        assertEquals(1, inTheBackground)
        assertEquals(1, back)
        // One socket hears each signal once.
        assertEquals(2, interactions.received.size)
    }
}
