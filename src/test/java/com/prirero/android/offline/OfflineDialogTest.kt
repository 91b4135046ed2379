package com.prirero.android.offline

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import kotlinx.coroutines.awaitCancellation
import o.ConnectionStateReceiver
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The offline dialog: the connection receiver shows it when the connection is lost; "use offline" closes it and
 * opens the offline home, the refresh button reads the connectivity again and the dialog closes once it is back; a
 * regained connection shows the "offline.online" toast.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineDialogTest {

    // The refresh icon turns in an infinite transition: the compositions run without infinite animations.
    @OptIn(InternalComposeUiApi::class)
    @Before
    fun stopInfiniteAnimations() = WindowRecomposerPolicy.setFactory {
        it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    }

    @OptIn(InternalComposeUiApi::class)
    @After
    fun clear() {
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        setOnline(true)
    }

    @Test
    fun useOfflineClosesTheDialogAndOpensTheOfflineHome() {
        val activity = startOffline()
        click(shownDialog(activity), "offline.notification.use_offline")

        assertTrue(activity.supportFragmentManager.fragments.none { it is OfflineDialog })
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.fragment_offline_home, navHost.navController.currentDestination?.id)
    }

    @Test
    fun refreshClosesTheDialogOnceTheConnectionIsBack() {
        val activity = startOffline()
        val dialog = shownDialog(activity)
        setOnline(true, refresh = false)
        ShadowLooper.idleMainLooper()
        assertEquals(dialog, shownDialog(activity))
        click(dialog, "offline.notification.refresh")

        assertTrue(activity.supportFragmentManager.fragments.none { it is OfflineDialog })
    }

    @Test
    fun aRegainedConnectionShowsTheOnlineToast() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        ConnectionStateReceiver(activity).onReceive(activity, Intent().putExtra("STATE_EXTRA", "STATE_CONNECTION_REGAINED"))

        assertEquals("offline.online", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message).text)
    }

    private fun startOffline(): PrireRoActivity {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The connectivity follows the system's network callbacks from its first use on: they come first.
        DatadogUserInfoProvider.connectivity()
        ShadowLooper.idleMainLooper()
        setOnline(false)
        ConnectionStateReceiver(activity).onReceive(activity, Intent().putExtra("STATE_EXTRA", "STATE_CONNECTION_LOST"))
        ShadowLooper.idleMainLooper()
        return activity
    }

    // The active network with or without internet access, and the app's connectivity reads it again. Unless told to
    // read it, the network's capabilities change quietly: the system's callbacks (which say the network is available)
    // do not tell the app of it.
    private fun setOnline(online: Boolean, refresh: Boolean = true) {
        val manager = DatadogUserInfoProvider.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!refresh) {
            shadowOf(manager.getNetworkCapabilities(manager.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            return
        }
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        ShadowLooper.idleMainLooper()
        DatadogUserInfoProvider.connectivity().refresh()
    }

    private fun shownDialog(activity: PrireRoActivity): OfflineDialog =
        activity.supportFragmentManager.fragments.filterIsInstance<OfflineDialog>().single()

    private fun click(dialog: OfflineDialog, text: String) {
        ((dialog.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .single { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }
}
