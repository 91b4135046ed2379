package o

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.prirero.android.utils.RenderValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The connectivity receiver that the app's lifecycle observer registers while the app is in front: a change of
 * network hands the network's name to the render values ("ip_address").
 */
@RunWith(RobolectricTestRunner::class)
class OacConnectivityReceiverTest {

    @After
    fun clear() {
        ConnectivityChangedReceiver.currentNetwork = ""
        NetworkStatus.updateConnectionState(null)
        RenderValues.globalValues.remove("ip_address")
    }

    @Test
    fun aNewNetworkReachesTheAppsListener() {
        // The app's lifecycle observer as the process lifecycle drives it (its state there is the whole run's).
        val process = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        process.lifecycle.addObserver(DatadogUserInfoProvider.lifecycleObserver())
        process.lifecycle.currentState = Lifecycle.State.STARTED
        val application = RuntimeEnvironment.getApplication()
        val wifi = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        )
        shadowOf(wifi).setExtraInfo("office-wifi")
        shadowOf(application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)

        application.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        var waited = 0
        while (RenderValues.globalValues["ip_address"] == null && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("office-wifi", RenderValues.globalValues["ip_address"])
    }
}
