/*
 * Handles connection-state broadcasts for one activity. When the connection comes back it shows a
 * short custom toast with the translated "offline.online" text. When the connection is lost it
 * opens the offline dialog. If the fragment manager has already saved its state, it launches a
 * refreshing version check on the provider's scope instead.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.widget.TextView
import android.widget.Toast
import com.prirero.android.PrireRoActivity
import com.prirero.android.offline.OfflineDialog
import com.prirero.sisii16.R
import kotlinx.coroutines.launch

class ConnectionStateReceiver(private val activity: PrireRoActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing "STATE_EXTRA" string returns here, and any other string value
        // matches neither branch.
        val stringExtra = intent?.getStringExtra("STATE_EXTRA") ?: return
        if (stringExtra == "STATE_CONNECTION_REGAINED") {
            val view = activity.layoutInflater.inflate(R.layout.toast_in_offline, null)
            val toastMessage = view.findViewById<TextView>(R.id.toast_message)
            toastMessage.text = DatadogUserInfoProvider.addOnConfigurationChangedListener().translate("offline.online")
            val toast = Toast(activity)
            // The vertical offset is 64 dp turned into pixels with the system density and rounded;
            // at density 2.0, 64 * 2 + 0.5 = 128.5 becomes 128 px.
            toast.setGravity(87, 0, (Resources.getSystem().displayMetrics.density * 64.0f + 0.5f).toInt())
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
            return
        }
        if (stringExtra == "STATE_CONNECTION_LOST") {
            val supportFragmentManager = activity.supportFragmentManager
            // A dialog cannot be shown once the state is saved, so the offline state is recorded instead.
            if (supportFragmentManager.isStateSaved) {
                val provider = DatadogUserInfoProvider.ensureViewModelStore()
                provider.read.launch { provider.checkAppVersion(isRefresh = true) }
                return
            }
            // Every lost-connection broadcast creates and shows a new dialog instance under an
            // empty tag.
            OfflineDialog.newInstance().show(supportFragmentManager, "")
        }
    }
}
