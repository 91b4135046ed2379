package com.prirero.android.lock.app

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.google.android.material.textfield.TextInputLayout
import com.prirero.sisii16.R
import app.LockSettings
import com.prirero.android.FreshProcessState
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.setAppCode
import com.prirero.android.standInWithEvent
import common.TimingTracker
import core.AppLockManager
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.FullPageVirtualSessionActivity
import o.LockDataSource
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The app lock on return: with the bundled lock on (expiration time five minutes) and a code stored, the app, opened
 * with the code, comes back from the background within its time without the lock, and after it behind the lock screen,
 * which refuses a wrong code (one try less) and closes on the stored one; only the time away counts, from the process's
 * stop (the process lifecycle, started as on a device by androidx.startup's provider) to its return, not the time in
 * use in any screen before it, and a time away not checked in the live stream is checked by the main screen; a new
 * start of the app (a new process, the app's data kept) asks for the code before the saved event's home;
 * without a stored code the set-lock screen shows at the start, before any login config is in force (no backend
 * answers here) with the bundled config's texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockReturnTest {

    private fun idle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** The bundled properties (app_lock.json: the lock on, its expiration time five minutes), loaded. */
    private fun loadLockProperties() {
        AppLockManager.getInstance().load()
        var waited = 0
        while (AppLockManager.isStartupInProgress() && waited++ < 500) idle(1)
    }

    @After
    fun restore() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
    }

    @Test
    fun returningAfterTheLockTimeShowsTheLockScreenWhichTakesOnlyTheStoredCode() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        DatadogUserInfoProvider.getAppLockService().saveUserData(LockSettings("1234"), object : LockDataSource.Callback<LockSettings> {})
        loadLockProperties()

        val controller = Robolectric.setupContentProvider(InitializationProvider::class.java)
            .let { Robolectric.buildActivity(PrireRoActivity::class.java).setup() }
        val fragments = controller.get().supportFragmentManager
        idle(50)
        // A new start asks for the code.
        (fragments.findFragmentByTag("app_lock_fragment") as ShowLockFragment).requireView().findViewById<EditText>(R.id.password)
            .run { setText("1234"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        idle(50)
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4))
        controller.restart().resume()
        idle(50)
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6))
        controller.restart().resume()
        idle(100)
        val lock = fragments.findFragmentByTag("app_lock_fragment")
        assertTrue(lock is ShowLockFragment)

        // A wrong code is refused and counts down the tries (three in the bundled properties); the stored code opens
        val password = lock!!.requireView().findViewById<EditText>(R.id.password)
        password.setText("9999")
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Wrong code",
            lock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error.toString())
        assertEquals(2, DatadogUserInfoProvider.read("appLockPreferences").getInt("appLeftAttempts", -1))
        password.setText("1234")
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        var waited = 0
        while (fragments.findFragmentByTag("app_lock_fragment") != null && waited++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))
        assertEquals(-1, DatadogUserInfoProvider.read("appLockPreferences").getInt("appLeftAttempts", 0))
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun onlyTheTimeInTheBackgroundCountsTowardsTheLock() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        val server = standInWithEvent()
        // androidx.startup's provider starts the process lifecycle, which moves ComponentManager with the app.
        val controller = Robolectric.setupContentProvider(InitializationProvider::class.java)
            .let { Robolectric.buildActivity(PrireRoActivity::class.java).setup() }
        val fragments = controller.get().supportFragmentManager
        setAppCode(controller.get())
        var waited = 0
        while (fragments.findFragmentByTag("app_lock_fragment") != null && waited++ < 500) idle(1)

        // [inUse] in the app, then [away] in the background from the activity's stop (the process lifecycle stops 0.7 s later).
        fun useThenLeave(inUse: Duration, away: Duration): Any? {
            ShadowSystemClock.advanceBy(inUse)
            idle(5)
            controller.pause().stop()
            val stopDelay = minOf(away, Duration.ofSeconds(1))
            shadowOf(Looper.getMainLooper()).idleFor(stopDelay)
            ShadowSystemClock.advanceBy(away - stopDelay)
            controller.restart().resume()
            idle(50)
            return fragments.findFragmentByTag("app_lock_fragment")
        }
        assertNull(useThenLeave(Duration.ofMinutes(6), Duration.ofMillis(300)))
        assertNull(useThenLeave(Duration.ofMinutes(4), Duration.ofMinutes(2)))

        // [inUse] in the live stream, then [away] from it in the background if given, then back to the main screen.
        fun inLiveStream(inUse: Duration, away: Duration?): Any? {
            controller.pause()
            val stream = Robolectric.buildActivity(FullPageVirtualSessionActivity::class.java,
                FullPageVirtualSessionActivity.newIntent(controller.get(), null, "keynote")).setup()
            controller.stop()
            ShadowSystemClock.advanceBy(inUse)
            idle(5)
            if (away != null) {
                stream.pause().stop()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                ShadowSystemClock.advanceBy(away)
                stream.restart().resume()
                idle(5)
            }
            stream.pause()
            controller.restart().resume()
            stream.stop().destroy()
            idle(50)
            return fragments.findFragmentByTag("app_lock_fragment")
        }
        assertNull(inLiveStream(Duration.ofMinutes(6), null))
        assertTrue(inLiveStream(Duration.ZERO, Duration.ofMinutes(6)) is ShowLockFragment)

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    @Test
    fun aNewStartOfTheAppAsksForTheKeptCodeBeforeTheSavedEventsHome() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        val server = standInWithEvent()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val first = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        setAppCode(first.get(), "2468")
        idle(50)
        assertNull(first.get().supportFragmentManager.findFragmentByTag("app_lock_fragment"))

        // The process ends in the background; the launcher starts a new one, with the app's data kept.
        first.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        FreshProcessState.asInANewProcess(TimingTracker::class.java)
        CurrentEventProvider.getInstance().clear()
        RuntimeEnvironment.getApplication().onCreate()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, launcher).setup()
        val fragments = controller.get().supportFragmentManager
        val navController = (fragments.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idle(100)
        val lock = fragments.findFragmentByTag("app_lock_fragment")
        assertTrue(lock is ShowLockFragment)

        // The kept code opens (a wrong one is refused as on a return: the first test)
        lock!!.requireView().findViewById<EditText>(R.id.password).run { setText("2468"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        var waited = 0
        while (fragments.findFragmentByTag("app_lock_fragment") != null && waited++ < 500) idle(1)
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))
        assertEquals(R.id.fragment_home, navController.currentDestination?.id)
        assertEquals("spring-summit", CurrentEventProvider.getInstance().currentEvent?.eid)

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    @Test
    fun withoutAStoredCodeTheSetLockScreenShowsAtTheStart() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        loadLockProperties()

        val fragments = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get().supportFragmentManager
        idle(100)
        val screen = fragments.findFragmentByTag("app_lock_fragment")
        assertTrue(screen is SetLockFragment)
        val view = screen!!.requireView()
        assertEquals("Your app code", view.findViewById<TextView>(R.id.lock_title).text.toString())
        assertEquals("Choose a code that locks the app.", view.findViewById<TextView>(R.id.lock_description).text.toString())
        assertEquals("Code", view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).hint.toString())
        assertEquals("Repeat the code", view.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).hint.toString())
    }
}
