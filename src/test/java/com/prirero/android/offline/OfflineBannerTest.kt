package com.prirero.android.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import kotlinx.coroutines.awaitCancellation
import o.DatadogUserInfoProvider
import o.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The offline banner (o.OfflineBanner, shown on the scanner opened offline): it says whether the app is online
 * and follows the connection; offline, a tap reads the connection again.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineBannerTest {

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
    fun theBannerFollowsTheConnectionAndATapOfflineReadsItAgain() {
        val banner = openScanner().binding.offlineBanner
        val root = banner.getChildAt(0) as ViewRootForTest
        fun header() = root.semanticsOwner.getAllSemanticsNodes(true)
            .single { it.config.getOrNull(SemanticsProperties.Text) != null }
        assertEquals("offline.header.offline", header().config[SemanticsProperties.Text].single().text)

        setOnline(true, refresh = false)
        header().config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertEquals("offline.header.online", header().config[SemanticsProperties.Text].single().text)

        setOnline(false)
        ShadowLooper.idleMainLooper()
        assertEquals("offline.header.offline", header().config[SemanticsProperties.Text].single().text)
    }

    private fun openScanner(): ScannerNavFragment {
        val doc = ObjectMapperFactory.getObjectMapper()
            .readValue("""{"_id": "nav_scan", "type": "scanner_nav", "qr": "DB42-secret"}""", ScannerNavDoc::class.java)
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
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        return navHost.childFragmentManager.primaryNavigationFragment as ScannerNavFragment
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
}
