package com.prirero.android.legalrequirements.dialog

import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.sisii16.R
import common.ApiConfig
import o.DatadogUserInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/**
 * The event's policy dialog: a row's link opens the PDF screen or the policy dialog; OK is refused while a row
 * is unchecked, with the login config's toast. Its bottom bar shows OK beside Cancel, in the app brand's words.
 */
@RunWith(RobolectricTestRunner::class)
class EventPolicyDialogTest {

    private fun requirement(id: String, link: String) = LegalRequirement().apply {
        this.id = id; label = "I accept the {{link}}"; linkLabel = "terms $id"; this.link = link; text = "Text of $id"
    }

    @Test
    fun rowLinksOpenThePolicyAndOkWaitsForEveryRow() {
        val server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        DatadogUserInfoProvider.activationUseCase().setBrand("")
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        val landed = { navHost.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.landing_button) }
        while (landed()?.text?.toString() != "Join an event" && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        server.stop()
        var accepted = 0
        val dialog = EventPolicyDialog.newInstance { accepted++ }
        dialog.arguments = Bundle().apply {
            putSerializable(EventPolicyDialog.LEGAL_REQUIREMENTS_ARG,
                arrayListOf(requirement("tos", "https://example.invalid/tos"), requirement("gdpr", "/docs/gdpr.pdf")))
        }
        dialog.show(activity.supportFragmentManager, "event_policy_dialog")
        ShadowLooper.idleMainLooper()
        val rows = dialog.requireView().findViewById<LinearLayout>(R.id.spp_main_layout)
        fun row(i: Int) = rows.getChildAt(i) as LinearLayout
        fun link(i: Int) = (row(i).getChildAt(1) as TextView).let { text ->
            (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single() to text
        }

        // A web link opens the policy dialog; a PDF link the PDF loading screen.
        link(0).let { (span, view) -> span.onClick(view) }
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("policy_dialog") is PolicyDialog)
        link(1).let { (span, view) -> span.onClick(view) }
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_pdf_loading, navHost.navController.currentDestination?.id)

        // OK with a row unchecked keeps the dialog open and tells nobody (the accepted ids are kept in encrypted
        // preferences, whose key store Robolectric lacks).
        val ok = dialog.requireView().findViewById<Button>(R.id.ok_button)
        (row(0).getChildAt(0) as CheckBox).isChecked = true
        ok.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, accepted)
        assertTrue(dialog.isAdded)
        assertEquals("Accept every policy to go on.", ShadowToast.getTextOfLatestToast())

        // The bottom bar shows OK, with its word, beside Cancel.
        val cancel = dialog.requireView().findViewById<Button>(R.id.cancel_button)
        dialog.requireView().run {
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            layout(0, 0, 1000, measuredHeight)
        }
        assertEquals(listOf("OK", "Cancel"), listOf(ok.text.toString(), cancel.text.toString()))
        assertTrue("${ok.left} < ${cancel.right}", ok.left >= cancel.right)
    }

    @Test
    fun withoutRequirementsTheDialogShowsItsBottomBar() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val dialog = EventPolicyDialog.newInstance { }
        dialog.show(activity.supportFragmentManager, "event_policy_dialog")
        ShadowLooper.idleMainLooper()
        assertNotNull(dialog.requireView().findViewById<Button>(R.id.ok_button))
    }

    /** Recreated (as on a rotation) the dialog has no listener: OK with every policy accepted closes it. */
    @Test
    fun okOnTheDialogRecreatedByARotationClosesIt() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        EventPolicyDialog.newInstance { }.show(controller.get().supportFragmentManager, "event_policy_dialog")
        ShadowLooper.idleMainLooper()
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val fragments = controller.get().supportFragmentManager
        (fragments.findFragmentByTag("event_policy_dialog") as EventPolicyDialog).requireView()
            .findViewById<Button>(R.id.ok_button).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(fragments.findFragmentByTag("event_policy_dialog"))
    }
}
