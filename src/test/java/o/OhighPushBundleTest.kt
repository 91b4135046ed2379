package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.PushMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push job, a plain push (no json_content): each of its "events" reaches the activity's function receiver as an
 * EXECUTE_PRIRERO_FUNCTION broadcast, in order; an "events" value that is not a JSON list goes out as one event.
 */
@RunWith(RobolectricTestRunner::class)
class OhighPushBundleTest {

    @Test
    fun plainPushEventsAreBroadcastAsFunctions() {
        val context = RuntimeEnvironment.getApplication()
        val targets = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                targets += intent.getStringExtra("target")
            }
        }
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        try {
            fun push(events: String) = PushMessagingService().onMessageReceived(
                RemoteMessage.Builder("sender@fcm.googleapis.com").addData("events", events).build())

            push("""["prirero://flushreplications", "prirero://opennav?id=agenda"]""")
            push("prirero://vibrate")
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(listOf("prirero://flushreplications", "prirero://opennav?id=agenda", "prirero://vibrate"), targets)
        } finally {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
    }
}
