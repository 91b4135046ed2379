/*
 * Every script the meeting form asks for is answered by the `answer` map, because the reflected
 * lazy `scriptsExecutor` of `DatadogUserInfoProvider` is swapped for an `AppScriptsExecutor` whose
 * local runner records each call in `runs`. `form()` builds that setup: it selects an event,
 * parses a nav doc, starts a bare activity, swaps the executor, adds the fragment and sets a
 * participant, a date and a time. `restore` then puts the saved executor back and clears the
 * event. The third test instead runs the full app against the server from `standInWithEvent`,
 * polling with `idle` until each step shows.
 */
package app

import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.shownKeys
import com.prirero.android.standInWithEvent
import java.util.concurrent.TimeUnit
import o.FunctionFactory
import org.robolectric.shadows.ShadowLooper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import java.text.DateFormat
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Meetings: once participants, a start and a duration are set, the form asks the node for free rooms
 * (actions/check-location-availability with the start in seconds, the duration and the invitees plus the user); the
 * rooms it answers are offered and a picked room is what the meeting is created with. Alternative time slots are
 * offered instead of rooms (a slot without an end is dropped); an answer with neither says no room is free.
 * Through the backend stand-in, the event's meeting nav offers the rooms its node finds free, and a created meeting
 * is kept there.
 */
@RunWith(RobolectricTestRunner::class)
class AppMeetingRoomsTest {

    /**
     * Every script handed to the swapped-in runner, in call order; its size tells how many
     * availability requests went out.
     */
    private val runs = mutableListOf<AppScriptInfo>()
    /**
     * Read by the runner at each call, so a test can change it between requests and the next
     * request gets the new answer.
     */
    private var answer: Map<String, Any?> = emptyMap()
    /**
     * Reflection on the static field that holds the lazy delegate of `scriptsExecutor`;
     * `get(null)` works because the field is static.
     */
    private val scripts = DatadogUserInfoProvider::class.java.getDeclaredField("scriptsExecutor\$delegate")
        .apply { isAccessible = true }.get(null)
    /**
     * The lazy delegate's `_value` field; writing it changes what later reads of the lazy property
     * return.
     */
    private val value = scripts.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    /**
     * Stays null in tests that never call `form()`, so `restore` then leaves the executor alone.
     */
    private var before: Any? = null

    @After
    fun restore() {
        // Puts the saved executor back so later tests do not reach this test's runner, and leaves
        // no event selected.
        before?.let { value.set(scripts, it) }
        CurrentEventProvider.getInstance().clear()
    }

    /** The form with Ada picked and a start on 14 May 2030, 10:30 set; its view. */
    private fun form(): Pair<NewMeetingNavUi, View> {
        // Event 42 for person 7, with nearly every other field empty, so the form has a current
        // event; the trailing empty lambda is the callback argument.
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            eid = "42", pid = "7", appEIDPID = null, actCode = null, authKey = null, imgUrl = null,
            isActivating = false, isInvitation = false, isTestEvent = false, languages = null, mixPanelPID = null,
            activationUUID = null, privateKey = null, manifest = null, nodeUrl = null, parentEvent = null,
            categoryId = null, eventDescription = null, eventSettings = emptyMap(), eventConfig = null,
            eventActions = null, i18n = null, analyticsEndpoint = null, theme = null, allNavs = null,
            menuItems = null, bottomBarItems = null, offlineBannerUrl = null, offlineAgenda = null,
            lastOfflineRefreshMillis = 0L, dynamicExtensions = null, config = null, user = null,
            timeZoneName = null, stage = null, activeEvent = true, isActivationStoryboardChecked = false,
            streamID3Enabled = null, anonymizedPid = null,
        )) {}
        // One possible participant (Ada, id 8) and a single 30-minute duration, whose fields the
        // mustache templates map.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_meeting", "type": "newmeeting_nav", "title": "New meeting",
               "data_source": {"source": [{"id": "8", "fname": "Ada", "lname": "Lovelace"}]},
               "durations_list": {"data_source": {"source": [{"duration": 30, "title": "Half an hour"}]},
                   "mustache_templates": {"duration": "{{duration}}", "title": "{{title}}"}}}""",
            MeetingNavDoc::class.java
        )
        // Set before `setup()` so the theme is in place when the form's Material text fields
        // inflate, since Material components expect a MaterialComponents theme.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        // Saved before the swap so `restore` can undo it.
        before = value.get(scripts)
        // The runner records the script and answers with whatever `answer` holds at that moment,
        // so no network is used.
        value.set(scripts, AppScriptsExecutor(host, localRunner = { script -> runs += script; answer }))
        val form = NewMeetingNavUi().apply { setArgumentsNavDoc(doc) }
        // `commitNow` plus idling the main looper makes the view exist and its pending work run
        // before the participant field is read.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val participants = form.requireView()
            .findViewById<com.google.android.material.textfield.MaterialAutoCompleteTextView>(R.id.participantsAutoCompleteContainerEdit)
        // Picks the adapter's first entry (Ada); with the user that makes the capacity of 2 the
        // first test expects.
        form.presenter.addRecipient(participants.adapter.getItem(0) as RecipientItem)
        // The date goes to `showTimePicker` and the hour and minute to `setDate`; together they
        // give the start that `DateTime(2030, 5, 14, 10, 30)` describes in the first test.
        form.presenter.showTimePicker(2030, 5, 14)
        form.presenter.setDate(10, 30)
        return form to form.requireView()
    }

    /**
     * With no `id`, each row must itself be a `TextView`; with an `id`, the text of that child in
     * each row is taken.
     */
    private fun shownTexts(list: LinearLayout, id: Int? = null) = (0 until list.childCount).map { index ->
        val row = list.getChildAt(index)
        (if (id == null) row else row.findViewById<View>(id)).let { (it as TextView).text.toString() }
    }

    @Test
    fun theRoomsFreeAtTheChosenTimeAreOfferedAndThePickedOneIsSent() {
        // Three rooms, of which the middle one has no `_id`; only the two with an id are expected
        // on screen.
        answer = mapOf("response" to mapOf("availableRooms" to listOf(
            mapOf("_id" to "r1", "title" to "Room A", "capacity" to 4),
            mapOf("title" to "No id"),
            mapOf("_id" to "r2", "title" to "Room B", "description" to "2nd floor", "capacity" to 8))))
        val (form, view) = form()
        // Participants and a start alone send nothing; the request waits for a duration.
        assertEquals(emptyList<AppScriptInfo>(), runs)
        form.onDurationSelected(30, "Half an hour")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("actions/check-location-availability", runs.single().path)
        // The timestamp is the start in seconds, for example millis / 1000. Capacity is 2, one
        // invitee plus the user. The values are compared as Long because the params may hold Int
        // or Long.
        assertEquals(mapOf("timestamp" to DateTime(2030, 5, 14, 10, 30).millis / 1000, "duration" to 30L, "capacity" to 2L),
            runs.single().params!!.mapValues { (it.value as Number).toLong() })
        val rooms = view.findViewById<LinearLayout>(R.id.locationsContainerList)
        assertEquals(listOf("Room A", "Room B"), shownTexts(rooms, R.id.locationNameTv))

        // The second row is Room B, so `meeting_location` becomes r2 and the free-text `location`
        // stays empty.
        rooms.getChildAt(1).performClick()
        val params = form.presenter.participantsParams()
        assertEquals("r2", params["meeting_location"])
        assertEquals("", params["location"])
    }

    @Test
    fun alternativeSlotsAreOfferedInsteadOfRoomsAndAnEmptyAnswerSaysNoRoomIsFree() {
        // 11:00 in seconds; the slot ends are sent as Int, as the answer may carry them.
        val start = DateTime(2030, 5, 14, 11, 0).millis / 1000
        // A room and two slots are answered; the slots are shown instead of the room, and the slot
        // without `end_ts` is dropped.
        answer = mapOf("response" to mapOf(
            "availableRooms" to listOf(mapOf("_id" to "r1", "title" to "Room A")),
            "availableTimeSlots" to listOf(
                mapOf("start_ts" to start.toInt(), "end_ts" to (start + 1800).toInt()),
                mapOf("start_ts" to start.toInt()))))
        val (form, view) = form()
        form.onDurationSelected(30, "Half an hour")
        shadowOf(Looper.getMainLooper()).idle()

        val formatter = DateFormat.getTimeInstance(DateFormat.SHORT)
        val slots = view.findViewById<LinearLayout>(R.id.locationsContainerList)
        // Slot rows are plain `TextView`s showing "start - end" in the short time format, here
        // 11:00 to 1800 s later.
        assertEquals(listOf(formatter.format(start * 1000) + " - " + formatter.format((start + 1800) * 1000)), shownTexts(slots))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.alternativeTimeslotsLabelTv).visibility)

        // An answer with neither rooms nor slots.
        answer = mapOf("response" to mapOf("noLocations" to false))
        // A new duration sends a second request, which the answer above turns into an emptied list
        // and the no-rooms message.
        form.presenter.setDuration(60)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, runs.size)
        assertEquals(0, slots.childCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.noLocationsErrorTv).visibility)
    }

    @Test
    fun theEventsNodeOffersItsFreeRoomsAndKeepsTheCreatedMeeting() {
        // The finally block stops the server even when an assertion fails.
        val server = standInWithEvent()
        try {
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // The nav is opened only once home is on the back stack, since the function runs on
            // the primary navigation fragment.
            idle { navHost.navController.currentBackStack.value.any { it.destination.id == R.id.fragment_home } }
            // Builds the function for the opennav target naming `nav_meeting` and runs it on the
            // current fragment.
            FunctionFactory.fromTarget("prirero://opennav?{\"nav_id\": \"nav_meeting\"}").build()
                .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            idle { navHost.childFragmentManager.primaryNavigationFragment is NewMeetingNavUi }
            val form = navHost.childFragmentManager.primaryNavigationFragment as NewMeetingNavUi
            val view = form.requireView()
            val participants = view.findViewById<MaterialAutoCompleteTextView>(R.id.participantsAutoCompleteContainerEdit)
            form.presenter.addRecipient(participants.adapter.getItem(0) as RecipientItem)
            // Half an hour into the meeting booked in Room A.
            val start = DateTime(1777284000L * 1000).plusMinutes(30)
            form.presenter.showTimePicker(start.year, start.monthOfYear, start.dayOfMonth)
            form.presenter.setDate(start.hourOfDay, start.minuteOfHour)
            // Choosing the duration sends the availability request to the event's node.
            form.onDurationSelected(30, "30 minutes")
            val rooms = view.findViewById<LinearLayout>(R.id.locationsContainerList)
            // The answer comes back asynchronously, so the test waits for rows.
            idle { rooms.childCount > 0 }
            assertEquals(listOf("Room B"), shownTexts(rooms, R.id.locationNameTv))
            assertEquals(emptyList<String>(), shownKeys(view))

            rooms.getChildAt(0).performClick()
            view.findViewById<TextInputLayout>(R.id.titleTextInputLayout).editText!!.setText("Planning")
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Creating sends `create-meeting`, which the test waits for and then reads.
            view.findViewById<Button>(R.id.createButton).performClick()
            idle { server.requests("spring-summit/script/actions/create-meeting").isNotEmpty() }
            // The id the node gave Room B is what the meeting is created with.
            assertEquals("room-b", server.requests("spring-summit/script/actions/create-meeting").single()["params"]["meeting_location"].asText())

            // Now both rooms are taken then: the time at which they are free again is offered.
            form.presenter.setDuration(30)
            // With both rooms taken, the answer holds only slots, shown under the
            // alternative-slots label.
            idle { view.findViewById<View>(R.id.alternativeTimeslotsLabelTv).visibility == View.VISIBLE }
            val formatter = DateFormat.getTimeInstance(DateFormat.SHORT)
            // The offered slot starts where the created meeting ends and lasts the 30 minutes
            // asked.
            val end = start.plusMinutes(30)
            assertEquals(listOf(formatter.format(end.toDate()) + " - " + formatter.format(end.plusMinutes(30).toDate())), shownTexts(rooms))
        } finally {
            server.stop()
        }
    }

    /**
     * Polls at most 500 rounds of idling the main looper and a 10 ms sleep, and returns quietly on
     * timeout, so the following assertion reports the failure.
     */
    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }
}
