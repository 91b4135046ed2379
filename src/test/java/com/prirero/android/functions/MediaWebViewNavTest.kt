/*
 * Tests two functions in one run. First, OpenNav with a nav doc carrying data_source.source_url
 * must show a WebViewNavFragment whose web view loaded that URL. Then openexternaluri, run from
 * that fragment, must start an ACTION_VIEW activity for its uri. Robolectric's shadows record the
 * web view's last URL and the activity's next started intent, and the assertions read both.
 */
package com.prirero.android.functions

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.sisii16.R
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Web views and external links: OpenNav with a web view nav doc shows its page in the web view screen;
 * OpenExternalUri opens its uri in a custom tab.
 */
@RunWith(RobolectricTestRunner::class)
class MediaWebViewNavTest {

    /**
     * Returns the activity along with the nav host, because started intents are read from the
     * activity's shadow.
     */
    private fun landing(): Pair<PrireRoActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        return activity to navHost
    }

    private fun openNav(navHost: NavHostFragment, params: Map<String, Any>) {
        // The params are copied into a mutable map, the same map type the other callers pass under
        // "params".
        val fn = FunctionFactory.fromMap(mapOf("method" to "OpenNav", "params" to params.toMutableMap())).build()
        fn.execute(navHost.childFragmentManager.primaryNavigationFragment!!)
    }

    @Test
    fun aWebViewNavDocShowsItsPageAndExternalLinksOpenInACustomTab() {
        val (activity, navHost) = landing()
        openNav(navHost, mapOf("_id" to "nav_web", "data_source" to mapOf("source_url" to "https://example.org/page")))
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_webView && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as WebViewNavFragment
        // The first child of web_view_container is cast to WebView, so any other child order fails
        // with a ClassCastException before the URL is compared.
        assertEquals("https://example.org/page", shadowOf(fragment.requireView().findViewById<FrameLayout>(R.id.web_view_container).getChildAt(0) as WebView).lastLoadedUrl)

        FunctionFactory.fromMap(mapOf("method" to "openexternaluri",
            "params" to mutableMapOf<String, Any>("uri" to "https://example.org/terms"))).build().execute(fragment)
        // nextStartedActivity is null if nothing was started, and the next line then fails with a
        // NullPointerException rather than an assertion message.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/terms"), started.data)
    }
}
