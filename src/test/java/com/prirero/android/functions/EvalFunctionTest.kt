/*
 * Checks that the eval function hands its js parameter to the web view of the page on screen. The
 * test starts the activity, opens a web page with OpenNav, then runs eval on that page's fragment.
 * Robolectric's WebView shadow records the last loaded URL, and the script is expected to appear
 * there as a javascript: URL.
 */
package com.prirero.android.functions

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The eval app function: its script runs in the web view of the page shown. */
@RunWith(RobolectricTestRunner::class)
class EvalFunctionTest {

    /**
     * Idles the main looper in 10 ms steps until done() holds or 1000 rounds pass. It never fails
     * by itself, so a timeout shows up in the assertions that follow.
     */
    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun theScriptRunsInTheShownWebView() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        FunctionFactory.fromMap(mapOf("method" to "OpenNav", "params" to mutableMapOf<String, Any>("_id" to "nav_web",
            "data_source" to mapOf("source_url" to "https://example.org/page")))).build()
            .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_webView }
        val page = navHost.childFragmentManager.primaryNavigationFragment!!

        FunctionFactory.fromMap(mapOf("method" to "eval", "params" to mutableMapOf<String, Any>("js" to "showSlide(2)")))
            .build().execute(page)
        // The web view is taken as the first child of web_view_container; the assertion expects
        // "javascript:" followed by the script text, unchanged.
        val webView = page.requireView().findViewById<FrameLayout>(R.id.web_view_container).getChildAt(0) as WebView
        assertEquals("javascript:showSlide(2)", shadowOf(webView).lastLoadedUrl)
    }
}
