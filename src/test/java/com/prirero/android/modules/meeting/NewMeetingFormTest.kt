/*
 * Drives the new-meeting screen end to end under Robolectric. An event is selected, the main
 * activity is started and pumped until the landing destination shows, and the app-scripts executor
 * held by DatadogUserInfoProvider is swapped by reflection for one whose local runner only records
 * each script. The opennav target then opens the form, and the test exercises its participant
 * adapter, text fields, presenter calls and duration callback before clicking create. The recorded
 * script's params are read back field by field, and restore puts the earlier executor back and
 * clears the selected event for later tests.
 */
package com.prirero.android.modules.meeting

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import app.RecipientItem
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.sisii16.R
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.FunctionFactory
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The new-meeting form, opened by opennav with a newmeeting_nav doc: it lists the doc's participants but the
 * current user, a picked participant becomes a row and leaves the list, and create is enabled only once title,
 * participant, location, time and duration are set; pressing it runs the doc's create script (actions.action_button)
 * with them.
 */
@RunWith(RobolectricTestRunner::class)
class NewMeetingFormTest {

    /**
     * A copy-on-write list, so the polling loop's iteration never clashes with an append from the
     * runner, whichever thread the runner is called on.
     */
    private val runs: MutableList<AppScriptInfo> = CopyOnWriteArrayList()
    /**
     * The object behind DatadogUserInfoProvider's lazily delegated scriptsExecutor; get(null)
     * works because the delegate field is static.
     */
    private val scripts = DatadogUserInfoProvider::class.java.getDeclaredField("scriptsExecutor\$delegate")
        .apply { isAccessible = true }.get(null)
    /**
     * The lazy holder's _value field: setting it changes what later reads of the delegate return,
     * without running its initializer.
     */
    private val value = scripts.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    /**
     * Null until the test swaps the executor, so restore leaves the field alone when the test
     * fails before that point.
     */
    private var before: Any? = null

    @After
    fun restore() {
        // Put back so the next test in the same process gets the executor it had before this one.
        before?.let { value.set(scripts, it) }
        CurrentEventProvider.getInstance().clear()
    }

    @Test
    fun formFillsAndEnablesCreate() {
        // Only eid, pid and the meetings setting are given. The pid 7 matches the first
        // participant in the doc, which the adapter must leave out.
        val event = PrireRoEvent(
            eid = "42", pid = "7", appEIDPID = null, actCode = null, authKey = null, imgUrl = null,
            isActivating = false, isInvitation = false, isTestEvent = false, languages = null, mixPanelPID = null,
            activationUUID = null, privateKey = null, manifest = null, nodeUrl = null, parentEvent = null,
            categoryId = null, eventDescription = null,
            eventSettings = mapOf("meetings" to mapOf("allow-external-invitees" to true)), eventConfig = null,
            eventActions = null, i18n = null, analyticsEndpoint = null, theme = null, allNavs = null,
            menuItems = null, bottomBarItems = null, offlineBannerUrl = null, offlineAgenda = null,
            lastOfflineRefreshMillis = 0L, dynamicExtensions = null, config = null, user = null,
            timeZoneName = null, stage = null, activeEvent = true, isActivationStoryboardChecked = false,
            streamID3Enabled = null, anonymizedPid = null,
        )
        CurrentEventProvider.getInstance().selectEvent(event) {}
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Pumps the main looper until landing is current, for at most 1000 rounds of 10 ms (about
        // ten seconds) rather than hanging; on timeout the test goes on and fails later.
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // Saved before the swap so restore can put it back even if an assertion below fails.
        before = value.get(scripts)
        // Only the local runner is given; each script it receives is recorded and answered with an
        // empty map.
        value.set(scripts, AppScriptsExecutor(activity, localRunner = { script -> runs += script; emptyMap() }))
        // The JSON after opennav? is the nav doc: participants with ids 7, 8 and 9, one duration
        // of 30 with its templates, and the create path under actions.action_button. It runs
        // against the fragment currently shown in the nav host.
        FunctionFactory.fromTarget(
            "prirero://opennav?{\"_id\": \"nav_meeting\", \"type\": \"newmeeting_nav\", \"title\": \"New meeting\"," +
                " \"data_source\": {\"source\": [{\"id\": \"7\", \"fname\": \"Me\", \"lname\": \"Self\"}," +
                " {\"id\": \"8\", \"fname\": \"Ada\", \"lname\": \"Lovelace\"}, {\"id\": \"9\", \"fname\": \"Alan\", \"lname\": \"Turing\"}]}," +
                " \"durations_list\": {\"data_source\": {\"source\": [{\"duration\": 30, \"title\": \"Half an hour\"}]}," +
                " \"mustache_templates\": {\"duration\": \"{{duration}}\", \"title\": \"{{title}}\"}}," +
                " \"actions\": {\"action_button\": {\"path\": \"meetings/create\"}}}"
        ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        // One idle lets the navigation finish, so the form is the primary navigation fragment when
        // read next.
        ShadowLooper.idleMainLooper()
        val form = navHost.childFragmentManager.primaryNavigationFragment as NewMeetingNavUi

        val view = form.requireView()
        val participants = view.findViewById<com.google.android.material.textfield.MaterialAutoCompleteTextView>(R.id.participantsAutoCompleteContainerEdit)
        val adapter = participants.adapter
        // Two names out of three: the participant whose id equals the event's pid is not offered.
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), (0 until adapter.count).map { adapter.getItem(it).toString() })

        // Picking the first entry adds one row to the list container and removes that entry, so
        // only the other name stays in the adapter.
        form.presenter.addRecipient(adapter.getItem(0) as RecipientItem)
        assertEquals(1, view.findViewById<LinearLayout>(R.id.participantsContainerList).childCount)
        assertEquals(listOf("Alan Turing"), (0 until adapter.count).map { adapter.getItem(it).toString() })

        val create = view.findViewById<Button>(R.id.createButton)
        view.findViewById<TextInputLayout>(R.id.titleTextInputLayout).editText!!.setText("Sync")
        view.findViewById<TextInputLayout>(R.id.locationTextInputLayout).editText!!.setText("Room 1")
        // Title and location alone leave create disabled while time and duration are unset.
        assertFalse(create.isEnabled)
        // showTimePicker receives the year, month and day, and setDate the hour and minute;
        // together they make the start checked at the end.
        form.presenter.showTimePicker(2030, 5, 14)
        form.presenter.setDate(10, 30)
        form.onDurationSelected(30, "Half an hour")
        // Runs any posted update of the button's enabled state before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(create.isEnabled)

        // The button ignores taps within half a second of the clock's start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The click runs the create script through the swapped executor, and the run may be
        // recorded after the click returns, hence the polling below.
        create.performClick()
        waited = 0
        // At most 500 rounds of 10 ms for the create run to appear.
        while (runs.none { it.path == "meetings/create" } && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // single also fails if create ran more than once.
        val params = runs.single { it.path == "meetings/create" }.params!!
        assertEquals("Sync", params["title"])
        assertEquals("Room 1", params["location"])
        // Only the picked participant's id, as a list of strings.
        assertEquals(listOf("8"), params["participants"])
        assertEquals(30, params["duration"])
        // start_ts is in whole seconds: the local DateTime's millis divided by 1000, so it follows
        // the JVM's default time zone.
        assertEquals(DateTime(2030, 5, 14, 10, 30).millis / 1000, params["start_ts"])
    }
}
