package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.TimeZone
import org.joda.time.DateTimeZone

/** Follows the device's time zone: on ACTION_TIMEZONE_CHANGED, Joda-Time's default zone becomes the new one. */
class `ResourceEvent$DdSession` : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("time-zone")
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(if (id != null) TimeZone.getTimeZone(id) else TimeZone.getDefault()))
    }
}
