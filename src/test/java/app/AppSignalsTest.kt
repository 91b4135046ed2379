package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FreshProcessState
import com.prirero.android.PrireRoActivity
import com.prirero.android.standInWithEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.sisii16.R
import common.ApiConfig
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The app web socket's signals: a message is handed to the listeners of its signal type, a primus
 * ping is answered, an in-app notification signal becomes the notification broadcast, and through the event's node
 * (the backend stand-in) a signal that one client sends reaches another client of the event. The socket that the join
 * opened closes as the app goes to the background and is the app's one socket to the node again on return, also when
 * the app was away for longer than the socket's retry delay. A new start with a saved event, and another event chosen
 * from the event list, open the one socket on the event's node, through which its person's in-app notification comes.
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
    fun aListenerAddedOnTheUiThreadWhileASignalIsHandedOnLeavesTheSocketThreadRunning() {
        val webSocket = AppWebSocket()
        val handing = CountDownLatch(1)
        val added = CountDownLatch(1)
        webSocket.addListener(object : AppWebSocket.SignalListener("slow", "chats/new") {
            override fun onSignalReceived(signal: Map<String, Any?>) {
                handing.countDown()
                added.await()
            }
        })
        var failure: Throwable? = null
        val socketThread = Thread {
            try {
                webSocket.SocketListener().onMessage(FakeSocket(), """{"signal":{"type":"chats/new"}}""")
            } catch (t: Throwable) {
                failure = t
            }
        }.apply { start() }

        handing.await()
        webSocket.addListener(Recorder("chats/new"))
        added.countDown()
        socketThread.join()

        assertEquals(null, failure)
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

    private fun idle(seconds: Int) = repeat(seconds * 20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }

    /** The app's connections to the node of event [eid], as the stand-in keeps them. */
    private fun StandInServer.clients(eid: String) = (listOf("node", "live", "clients").fold<String, Any>(this) { owner, name ->
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) } as List<*>)
        .filter { it!!.javaClass.getDeclaredField("eid").apply { isAccessible = true }.get(it) == eid }

    /**
     * The app's process ends with its data kept: its socket closes. A new process has no current event, its own signal
     * client and its own lifecycle observer (ComponentManager) on the process lifecycle.
     */
    private fun endTheProcess() {
        DatadogUserInfoProvider.signalClient().closeSocket("the process ends")
        CurrentEventProvider.getInstance().clear()
        FreshProcessState().remake("signals\$delegate") { AppWebSocket() }
        val observer = DatadogUserInfoProvider::class.java.getDeclaredField("appLifecycleObserver").apply { isAccessible = true }
        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer.get(null) as LifecycleObserver)
        observer.set(null, null)
        ProcessLifecycleOwner.get().lifecycle.addObserver(DatadogUserInfoProvider.lifecycleObserver())
    }

    /** The launcher's activity in the new process, once the home of event [eid] shows. */
    private fun startAndWaitForTheHome(eid: String): ActivityController<PrireRoActivity> =
        Robolectric.setupContentProvider(InitializationProvider::class.java)
            .let { Robolectric.buildActivity(PrireRoActivity::class.java).setup() }.also { waitForTheHome(it.navHost(), eid) }

    private fun ActivityController<PrireRoActivity>.navHost() =
        get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The app goes to the background, as each test leaves it for the next (the process lifecycle counts started activities). */
    private fun ActivityController<PrireRoActivity>.leave() {
        pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun waitForTheHome(navHost: NavHostFragment, eid: String) {
        var rounds = 0
        while ((navHost.navController.currentDestination?.id != R.id.fragment_home ||
                CurrentEventProvider.getInstance().currentEvent?.eid != eid) && rounds++ < 30) idle(1)
        assertEquals(R.id.fragment_home, navHost.navController.currentDestination?.id)
    }

    /** How often the app shows the in-app notification that another client of the current event signals to [pid] once. */
    private fun inAppNotificationsShown(pid: String): Int {
        var shown = 0
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                if (intent.hasExtra("notification_duration")) shown++
            }
        }, IntentFilter(""))
        val sender = AppWebSocket()
        sender.write(mapOf("type" to "notifications/showInAppNotification/$pid", "notificationPayload" to mapOf(
            "message" to mapOf("title" to "Room change", "body" to "Hall B"), "backgroundColor" to "#000000", "duration" to 5,
            "action" to mapOf("path" to "agenda/open"))))
        idle(3)
        sender.closeSocket("done")
        idle(1)
        return shown
    }

    @Test
    fun aNewStartWithTheSavedEventOpensItsSocketOnce() {
        val server = standInWithEvent()
        endTheProcess()

        val controller = startAndWaitForTheHome("spring-summit")
        idle(3)
        // The node drops the ended process's connection once it reads its close (on a busy machine, a while later).
        var rounds = 0
        while (server.clients("spring-summit").size > 1 && rounds++ < 10) idle(1)
        val connections = server.clients("spring-summit").size
        val shown = inAppNotificationsShown("ann")
        controller.leave()
        server.stop()

        assertEquals(1, connections)
        assertEquals(1, shown)
    }

    @Test
    fun anotherEventChosenFromTheListGetsTheOneSocketWhichItsSyncKeeps() {
        // SPRING1 (Ann) and AUTUMN1 (Cleo) joined; the new start opens AUTUMN1, and Spring Summit is chosen from the list.
        val server = standInWithEvent()
        runBlocking { EventLoader().load("AUTUMN1", true, true, false, { e, _ -> throw AssertionError(e) }, {}) }
        endTheProcess()
        val controller = startAndWaitForTheHome("autumn-forum")
        val navHost = controller.navHost()

        navHost.navController.navigate(EventListFragment.navDirection(true))
        idle(1)
        val list = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.event_list)
        var rounds = 0
        while (list.adapter!!.itemCount < 2 && rounds++ < 10) idle(1)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title)?.text == "Spring Summit" }.performClick()
        waitForTheHome(navHost, "spring-summit")
        idle(3)
        // The node drops AUTUMN1's connection once it reads the app's close (on a busy machine, a while later).
        rounds = 0
        while (server.clients("autumn-forum").isNotEmpty() && rounds++ < 10) idle(1)
        val connections = server.clients("spring-summit")
        val left = server.clients("autumn-forum").size
        val shown = inAppNotificationsShown("ann")
        // The sync of the current event (as the app's return and the sync's refresh start it) keeps the very connection.
        DatadogUserInfoProvider.eventSyncManager().checkAndWrite(false)
        rounds = 0
        while (DatadogUserInfoProvider.eventSyncManager().getLastSyncTime() == null && rounds++ < 20) idle(1)
        idle(2)
        val afterTheSync = server.clients("spring-summit")
        controller.leave()
        server.stop()

        assertEquals(1, connections.size)
        assertEquals(0, left)
        assertEquals(1, shown)
        assertNotNull(DatadogUserInfoProvider.eventSyncManager().getLastSyncTime())
        assertEquals(connections, afterTheSync)
    }
}
