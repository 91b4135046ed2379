/*
 * Starts the real activity, selects an event whose navs include nav_fstg, then runs the
 * edit-profile runscript call on the screen shown at the time and waits for the web view screen.
 * It then checks which nav doc that screen got and the two page scripts set on its web view, both
 * built from the event's pid. The current event lives in a shared singleton, so it is cleared
 * after each test.
 */
package com.prirero.android.appscripts

import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.sisii16.R
import o.AppWebView
import o.CurrentEventProvider
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The edit-profile script, answered by the app itself: run from the menu, it opens the profile web page
 * (nav_fstg) on the web view screen with the page scripts that take the page to the user's profile.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileActionTest {

    @After
    fun clear() {
        // CurrentEventProvider outlives the test, and a leftover event would change what later
        // tests open.
        CurrentEventProvider.getInstance().clear()
    }

    @Test
    fun theEditProfileScriptOpensTheProfilePageThatGoesToTheUsersProfile() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // The first screen is reached asynchronously: up to 1000 rounds of idling plus 10 ms,
        // about ten seconds. The loop also ends on timeout, and a later cast or assertion then
        // fails.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The 25th argument (the event's navs) holds nav_fstg with its source url, and the pid p1
        // feeds the page scripts. The empty trailing lambda ignores the selection callback.
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(),
            mapOf("nav_fstg" to mapOf("_id" to "nav_fstg", "data_source" to mapOf("source_url" to "https://node/fstg"))),
            emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "",
            true, false, emptyMap(), ""
        )) {}

        // The call runs on the primary nav fragment, which at this point is the landing screen.
        FunctionFactory.fromMap(mapOf("method" to "runscript", "params" to mutableMapOf<String, Any>(
            "path" to "actions/edit-profile", "params" to mapOf("source" to "spotman")
        ))).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        waited = 0
        // Up to 500 rounds of idling plus 10 ms for the web view screen.
        while (navHost.navController.currentDestination?.id != R.id.fragment_webView && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        val page = navHost.childFragmentManager.primaryNavigationFragment as WebViewNavFragment
        assertEquals("nav_fstg", page.navDoc.id)
        // The web view is the first child of its container.
        val webView = page.requireView().findViewById<FrameLayout>(R.id.web_view_container).getChildAt(0) as AppWebView
        // Both scripts call fstgNavigateTo with the same JSON params ({"model_id":"p1"}) and
        // differ only in the last argument, onloadjs or willappearjs.
        assertEquals("fstgNavigateTo(\"profile\", {\"model_id\":\"p1\"}, \"onloadjs\")", webView.onLoadJs)
        assertEquals("fstgNavigateTo(\"profile\", {\"model_id\":\"p1\"}, \"willappearjs\")", webView.willAppearJs)
    }
}
