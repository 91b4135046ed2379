package com.prirero.android.appscripts

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * App scripts the app answers itself: a `runscript` sent to the activity's function receiver runs the
 * open-document script through the locator's executor and LocalAppScriptsExecutor, whose answer (an openNav event)
 * comes back to the receiver and opens the document's page. The open-document rules: which documents are opened,
 * presented or left to the node, and an event's own action for a type.
 */
@RunWith(RobolectricTestRunner::class)
class LocalAppScriptsExecutorTest {

    private fun selectEvent(eventActions: Map<String, Any>?) = CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
        eid = "42", pid = "p7", appEIDPID = null, actCode = null, authKey = null, imgUrl = null,
        isActivating = false, isInvitation = false, isTestEvent = false, languages = null, mixPanelPID = null,
        activationUUID = null, privateKey = null, manifest = null, nodeUrl = null, parentEvent = null,
        categoryId = null, eventDescription = null, eventSettings = null, eventConfig = null,
        eventActions = eventActions, i18n = null, analyticsEndpoint = null, theme = null, allNavs = null,
        menuItems = null, bottomBarItems = null, offlineBannerUrl = null, offlineAgenda = null,
        lastOfflineRefreshMillis = 0L, dynamicExtensions = null, config = null, user = null,
        timeZoneName = null, stage = null, activeEvent = true, isActivationStoryboardChecked = false,
        streamID3Enabled = null, anonymizedPid = null,
    )) {}

    @After
    fun dropEvent() = CurrentEventProvider.getInstance().clear()

    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun aRunScriptOfAnOpenDocumentOpensTheDocumentsPage() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        selectEvent(null)

        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target",
                "prirero://runscript?{\"path\": \"actions/open-document\", " +
                    "\"params\": {\"fp_type\": \"sponsor\", \"id\": \"acme\", \"_nav_id\": \"nav_sponsors\"}}"))
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_webView }

        val page = navHost.childFragmentManager.primaryNavigationFragment as WebViewNavFragment
        val doc = page.requireArguments().getSerializable("nav_doc") as WebViewNavDoc
        assertEquals("nav_fstg", doc.id)
        assertEquals(mapOf("model_id" to "acme", "fp_type" to "sponsor"), doc.pageParams)
    }

    @Test
    fun openDocumentOpensPresentsOrLeavesToTheNode() {
        val local = DatadogUserInfoProvider.localAppScriptsExecutor()
        fun run(params: Map<String, Any>) = local.executeAppScriptFlowLocally(AppScriptInfo("actions/open-document", params))
        fun event(result: Map<String, Any?>?) = (result!!["events"] as List<*>).single() as Map<*, *>

        // No current event: nothing is answered here.
        assertNull(run(mapOf("fp_type" to "person", "id" to "u1")))

        selectEvent(mapOf("fp_type:session" to mapOf<String, Any>(), "fp_type:meeting" to mapOf("local_resolution" to false)))
        // A nav opened from the home screen or side menu is presented; from elsewhere it is opened.
        val fromHome = event(run(mapOf("fp_type" to "nav", "fp_ext_id" to "nav_agenda", "source" to "home")))
        assertEquals("presentNav", fromHome["method"])
        assertEquals("nav_agenda", (fromHome["params"] as Map<*, *>)["_id"])
        assertEquals("openNav", event(run(mapOf("fp_type" to "nav", "fp_ext_id" to "nav_agenda")))["method"])
        // A type the app does not open itself, or a document without an id, goes to the node.
        assertNull(run(mapOf("fp_type" to "exhibitor", "id" to "x1")))
        assertNull(run(mapOf("fp_type" to "person")))
        // The event's own action for sessions presents the session; one marked not local goes to the node.
        val session = event(run(mapOf("fp_type" to "session", "id" to "s9")))
        assertEquals("presentNav", session["method"])
        assertEquals(mapOf("document_id" to "s9", "document_type" to "session"), (session["params"] as Map<*, *>)["analytic_params"])
        assertNull(run(mapOf("fp_type" to "meeting", "id" to "m1")))
    }
}
