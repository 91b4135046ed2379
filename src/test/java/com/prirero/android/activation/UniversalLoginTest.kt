package com.prirero.android.activation

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.emaillogin.ActivationEmailLoginFragment
import com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment
import com.prirero.android.activation.publiclogin.ActivationPublicLoginFragment
import com.prirero.android.activation.universallogin.ActivationUniversalLoginFragment
import com.prirero.android.shownKeys
import com.prirero.sisii16.R
import common.ApiConfig
import o.DatadogUserInfoProvider
import o.ErrorDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import server.StandInServer

/**
 * The universal login page: the brand entered is checked against the server's login configs; a known brand's
 * page (public login) follows, whose form is sent once the brand's policies (where it asks consent) are ticked: the
 * event code it answers is synced, a mailed link opens the mail page, a refusal shows the activation error. The public
 * login and mail pages show the brand's texts, no key. Back on the app's code page, no policy of that brand shows.
 */
@RunWith(RobolectricTestRunner::class)
class UniversalLoginTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        // The brand starts cleared; the unknown-brand test checks that it is still cleared after
        // the refusal.
        DatadogUserInfoProvider.activationUseCase().setBrand("")
    }

    @After
    fun stop() = server.stop()

    /**
     * Up to 1000 rounds of looper idle plus a 10 ms sleep. On timeout it returns, and the next
     * assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    private fun universalLogin(brand: String): NavHostFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val landingButton = navHost.requireView().findViewById<TextView>(R.id.landing_button)
        // Waits for the landing button to read "Join an event", then goes to the universal login
        // by destination id.
        idleUntil { landingButton.text == "Join an event" }

        navHost.navController.navigate(R.id.fragment_universal_login)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationUniversalLoginFragment
        val input = page.requireView().findViewById<TextInputLayout>(R.id.brandingTextInput)
        assertEquals("Brand", input.hint)
        assertEquals("Enter your brand", page.requireView().findViewById<TextView>(R.id.brandingDescriptionTextView).text)
        // With the brand field empty the button is disabled; any text enables it.
        assertFalse(page.isButtonEnabled())

        input.editText!!.setText(brand)
        assertTrue(page.isButtonEnabled())
        page.button.performClick()
        return navHost
    }

    /**
     * Depth-first walk of the view tree: a CheckBox yields itself, a group yields its children's
     * boxes in child order, and any other view yields none. A layout holding a text field and two
     * boxes gives two entries.
     */
    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The brand's public login page, with the e-mail entered and its [policies] (the brand's, where it asks consent) ticked. */
    private fun publicLogin(navHost: NavHostFragment, brand: String, email: String, policies: Int = 0): ActivationPublicLoginFragment {
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_public_login }
        // Reaching the public login must already have stored the chosen brand.
        assertEquals(brand, DatadogUserInfoProvider.activationUseCase().brand())

        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationPublicLoginFragment
        // Polls until the page shows exactly policies boxes. With the default of 0, a page without
        // boxes passes at once.
        idleUntil { checkBoxes(page.requireView()).size == policies }
        val field = page.requireView().findViewWithTag<TextView>("email")
        assertEquals(emptyList<String>(), shownKeys(page.requireView()))
        assertFalse(page.isButtonEnabled())
        field.text = email
        // The button must still be disabled before each tick. With two policies it stays disabled
        // after the e-mail and after the first tick, and is enabled only after the second; with
        // none, the e-mail alone enables it.
        for (box in checkBoxes(page.requireView())) {
            assertFalse(page.isButtonEnabled())
            box.isChecked = true
        }
        assertTrue(page.isButtonEnabled())
        page.button.performClick()
        return page
    }

    @Test
    fun aKnownBrandOpensItsPublicLoginWhoseAnswerIsSyncedOncePoliciesShownAtOnceAreTicked() {
        val navHost = universalLogin("acme")
        publicLogin(navHost, "acme", "newcomer@example.com", policies = 2)
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_sync }

        assertEquals(R.id.fragment_sync, navHost.navController.currentDestination?.id)
        // The sync destination gets the event code OPEN1 as its act_code argument.
        assertEquals("OPEN1", navHost.navController.currentBackStackEntry!!.arguments!!.getString("act_code"))

        // Opened again, the stored policies show at once, and their boxes are the ones that Continue reads.
        navHost.navController.navigate(R.id.fragment_public_login)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationPublicLoginFragment
        // Checked after a single looper idle, with no polling: both boxes are present as soon as
        // the page reopens.
        assertEquals(2, checkBoxes(page.requireView()).size)
        // Repeats the whole fill-and-send flow on the reopened page.
        publicLogin(navHost, "acme", "newcomer@example.com", policies = 2)
    }

    @Test
    fun backFromABrandsPoliciesTheAppsCodePageShowsNoneAndItsCodeJoinsUnticked() {
        val navHost = universalLogin("acme")
        // Two boxes in the host's view mean that the brand's public login has opened with its
        // policies.
        idleUntil { checkBoxes(navHost.requireView()).size == 2 }
        // Two back presses: from the public login to the universal login, then to the landing.
        repeat(2) { navHost.requireActivity().onBackPressedDispatcher.onBackPressed(); ShadowLooper.idleMainLooper() }
        val landingButton = navHost.requireView().findViewById<TextView>(R.id.landing_button)
        idleUntil { landingButton.text == "Join an event" }
        landingButton.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailLoginFragment }
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailLoginFragment

        // The app's own code page shows no checkbox from the brand's policies.
        assertEquals(0, checkBoxes(page.requireView()).size)
        page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("SPRING1")
        assertTrue(page.isButtonEnabled())
        page.button.performClick()
        // The code SPRING1 is sent with no box ticked and leads to home.
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_home }
        assertEquals(R.id.fragment_home, navHost.navController.currentDestination?.id)
    }

    @Test
    fun aMailedPublicLoginOpensTheMailPageWhichMaySendItAgain() {
        val navHost = universalLogin("acme")
        publicLogin(navHost, "acme", "cleo@example.com", policies = 2)
        // For this e-mail the mail page follows, not sync.
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_email_success }
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailSuccessFragment
        assertEquals("Check your mail", page.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals(emptyList<String>(), shownKeys(page.requireView()))

        val resend = page.requireView().findViewById<TextView>(R.id.resend)
        resend.performClick()
        idleUntil { resend.visibility == View.VISIBLE }
        // Advances the main looper's clock by one second; the resend text must then end with the
        // countdown "(00:29)".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(resend.text.toString(), resend.text.endsWith("(00:29)"))
        assertNull(page.childFragmentManager.findFragmentByTag("error_dialog"))

        // Left while it runs, the countdown ends with the page: nothing reaches the main thread's crash handler.
        val crashes = mutableListOf<Throwable>()
        val crashHandler = Thread.currentThread().uncaughtExceptionHandler
        // Collects anything that reaches the thread's handler during the back press and the two
        // simulated seconds after it. The previous handler is restored before the assertion.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        page.requireActivity().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        Thread.currentThread().uncaughtExceptionHandler = crashHandler
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun aRefusedPublicLoginShowsTheActivationErrorAndMaySendAgain() {
        // publicLogin is called with the default count of 0 boxes.
        val page = publicLogin(universalLogin("northwind"), "northwind", "ann@example.com")
        idleUntil { page.childFragmentManager.findFragmentByTag("error_dialog") != null }

        assertTrue(page.childFragmentManager.findFragmentByTag("error_dialog") is ErrorDialogFragment)
        // After the refusal the button stays disabled until the e-mail changes.
        assertFalse(page.isButtonEnabled())
        val field = page.requireView().findViewWithTag<TextView>("email")
        field.text = "ann@example.org"
        assertTrue(page.isButtonEnabled())

        // A field's error shows on the layout that holds the tagged input.
        page.showErrorOnTextInputFieldWithTag("email", "Check the e-mail")
        // A TextInputLayout holds its EditText inside an inner frame, so the layout is the input's
        // parent's parent.
        assertEquals("Check the e-mail", (field.parent.parent as TextInputLayout).error)
    }

    @Test
    fun anUnknownBrandIsRefusedWithTheBrandError() {
        universalLogin("nobrand")
        // The refusal shows as a toast, polled for here, and not as a navigation.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Unknown brand" }

        assertEquals("Unknown brand", ShadowToast.getTextOfLatestToast())
        // The stored brand is still cleared.
        assertEquals("", DatadogUserInfoProvider.activationUseCase().brand())
    }
}
