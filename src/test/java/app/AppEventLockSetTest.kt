package app

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.sisii16.R
import core.AppLockManager
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The event lock (J21): a locked event with no code stored yet opens behind the set-lock screen; two different
 * codes are refused, the same code twice is stored for the event and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class AppEventLockSetTest {

    private val event = PrireRoEvent(
        "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
        mapOf("event-lock" to mapOf(
            "enabled" to true, "lock_type" to "password", "title" to "", "subtitle" to "", "min_length" to 4,
            "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false
        )), "https://node", "", "", mapOf("title" to "Locked conference"), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", true, false, emptyMap(), ""
    )
    private val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()

    @After
    fun clear() {
        runBlocking { dao.deleteEvent(event) }
        CurrentEventProvider.getInstance().clear()
    }

    private fun idleUntil(most: Int = 1000, done: () -> Boolean) {
        var rounds = 0
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && rounds++ < most)
    }

    @Test
    fun aLockedEventWithoutCodeAsksForOneAndStoresIt() {
        runBlocking { dao.insertEvent(event) }
        CurrentEventProvider.getInstance().selectEvent(event) {}
        AppLockManager.getInstance().load()
        idleUntil { !AppLockManager.isStartupInProgress() }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun lockScreen() = host.childFragmentManager.findFragmentByTag("event_lock_fragment")
        idleUntil { lockScreen() != null }
        assertTrue(lockScreen() is SetLockFragment)
        val screen = (lockScreen() as DialogFragment).requireView()

        screen.findViewById<EditText>(R.id.password).setText("1234")
        screen.findViewById<EditText>(R.id.password_confirm).setText("4321")
        screen.findViewById<View>(R.id.ok_button).performClick()
        idleUntil(20) { false }
        assertEquals("event_lock.error.password_different",
            screen.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).error)
        assertNull(EventLockHelper.loadLockData())

        screen.findViewById<EditText>(R.id.password_confirm).setText("1234")
        screen.findViewById<View>(R.id.ok_button).performClick()
        idleUntil { lockScreen() == null }
        assertNull(lockScreen())
        assertEquals("1234", EventLockHelper.loadLockData()!!.lockPassword)
    }
}
