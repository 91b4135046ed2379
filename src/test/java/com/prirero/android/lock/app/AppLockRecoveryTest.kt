package com.prirero.android.lock.app

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.LockSettings
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.sisii16.R
import common.ApiConfig
import core.AppLockManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import o.DatadogUserInfoProvider
import o.LockDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.prirero.android.domain.db.PrireRoDB
import server.StandInServer

/**
 * The app lock's recovery by e-mail: the last allowed wrong code, or the forgotten-password dialog, stores a new reset
 * code and posts one reset request per stored account to the backend's app-lock service (`app-lock/<brand>/reset`, the
 * stand-in's); the forced recovery hides the code field and names the first account, the asked-for one says the e-mail
 * is sent.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockRecoveryTest {

    /**
     * The server starts when the test instance is built, so each test method gets its own, which
     * stop() ends.
     */
    private val server = StandInServer.start(0)
    /**
     * Read before start() changes it, so stop() can restore the earlier base URL.
     */
    private val baseUrl = ApiConfig.baseUrl()
    private lateinit var running: Set<Job>

    private fun idle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun preferences() = DatadogUserInfoProvider.read("appLockPreferences")

    @Before
    fun start() {
        ApiConfig.setBaseUrl(server.baseUrl())
        // The app-scope jobs already running are recorded; stop() cancels only the children
        // missing from this set, so jobs from before the test keep running.
        running = DatadogUserInfoProvider.appScope.coroutineContext[Job]!!.children.toSet()
        // The account inserts finish before the lock screen reads the accounts.
        runBlocking {
            val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
            // Two accounts give two reset posts, which is what assertResetRequests expects; the
            // forced recovery names the first one.
            dao.insertAccount(DBAccount("a1", DBAccount.Type.ThirdPartyClient, identifier = "first@example.org"))
            dao.insertAccount(DBAccount("a2", DBAccount.Type.ThirdPartyClient, identifier = "second@example.org"))
        }
        // Clearing comes before the save, since the stored code may live in these same preferences
        // and would otherwise be wiped.
        preferences().edit().clear().commit()
        DatadogUserInfoProvider.getAppLockService().saveUserData(LockSettings("1234"), object : LockDataSource.Callback<LockSettings> {})
    }

    @After
    fun stop() {
        // The reset e-mails' account watch runs as long as the process: this test's ends with it
        DatadogUserInfoProvider.appScope.coroutineContext[Job]!!.children.filter { it !in running }.forEach { it.cancel() }
        server.stop()
        ApiConfig.setBaseUrl(baseUrl)
        preferences().edit().clear().commit()
    }

    private fun showLock(): View {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        AppLockManager.getInstance().load()
        var waited = 0
        // Waits at most 500 rounds for the lock properties to finish loading before the screen is
        // shown.
        while (AppLockManager.isStartupInProgress() && waited++ < 500) idle(1)
        val lock = ShowLockFragment.newInstance()
        lock.show(activity.supportFragmentManager, "app_lock_fragment")
        idle(100)
        return lock.dialog!!.window!!.decorView
    }

    private fun awaitRequests(count: Int) {
        // A 10-second wall-clock limit keeps the loop from hanging if the posts never arrive.
        val until = System.currentTimeMillis() + 10_000
        while (server.requests("app-lock/sisii16/reset").size < count && System.currentTimeMillis() < until) idle(2)
        // Extra rounds let the main-thread updates that follow the posts run before anything is
        // asserted.
        idle(10)
    }

    private fun assertResetRequests() {
        val requests = server.requests("app-lock/sisii16/reset")
        assertEquals(2, requests.size)
        requests.forEach { body ->
            assertTrue(body["token"].asText().isNotBlank())
            assertEquals("sisii16", body["branding"].asText())
        }
        // The stored reset code, for the current user ("" with no event open), is what the reset link must bring back
        assertTrue(preferences().getString("resetAppCode", "")!!.matches(Regex(";[0-9a-f-]{36}")))
    }

    @Test
    fun theLastWrongCodeSendsTheResetMailsAndShowsWhereTheyWent() {
        val screen = showLock()
        val password = screen.findViewById<EditText>(R.id.password)
        val dial = screen.findViewById<View>(R.id.dialBackground)
        // The bundled properties allow three tries, so the third wrong code uses the last one: the
        // count goes 2, 1, 0 and recovery starts.
        repeat(3) {
            password.setText("0000")
            dial.performClick()
            idle(5)
        }
        awaitRequests(2)

        assertResetRequests()
        assertEquals(0, preferences().getInt("appLeftAttempts", -1))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.passwordTextInputLayout).visibility)
        val alert = screen.findViewById<TextView>(R.id.alert)
        assertEquals(View.VISIBLE, alert.visibility)
        assertTrue(alert.text.toString(), alert.text.startsWith("Too many wrong codes. We sent a reset link to first@example.org "))
        assertTrue(alert.text.endsWith("Open the link in the mail to unlock the app."))
        // No second code can be tried
        password.setText("1234")
        dial.performClick()
        idle(5)
        assertEquals(0, preferences().getInt("appLeftAttempts", -1))
    }

    @Test
    fun theForgottenPasswordDialogSendsTheResetMailsAndSaysSo() {
        val screen = showLock()
        val toolbar = screen.findViewById<Toolbar>(R.id.header_layout)
        toolbar.menu.performIdentifierAction(R.id.forgotten_password_menu, 0)
        idle(10)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitRequests(2)

        assertResetRequests()
        assertTrue(ShadowToast.showedToast("We sent you a reset link."))
        // Unlike the forced recovery, the asked-for one leaves the code field visible.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.passwordTextInputLayout).visibility)
    }
}
