package app

import android.os.Looper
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
 * Meetings (J14): once participants, a start and a duration are set, the form asks the node for free rooms
 * (actions/check-location-availability with the start in seconds, the duration and the invitees plus the user); the
 * rooms it answers are offered and a picked room is what the meeting is created with. Alternative time slots are
 * offered instead of rooms (a slot without an end is dropped); an answer with neither says no room is free.
 */
@RunWith(RobolectricTestRunner::class)
class AppMeetingRoomsTest {

    private val runs = mutableListOf<AppScriptInfo>()
    private var answer: Map<String, Any?> = emptyMap()
    private val scripts = DatadogUserInfoProvider::class.java.getDeclaredField("scriptsExecutor\$delegate")
        .apply { isAccessible = true }.get(null)
    private val value = scripts.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    private var before: Any? = null

    @After
    fun restore() {
        before?.let { value.set(scripts, it) }
        CurrentEventProvider.getInstance().clear()
    }

    /** The form with Ada picked and a start on 14 May 2030, 10:30 set; its view. */
    private fun form(): Pair<NewMeetingNavUi, View> {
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
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_meeting", "type": "newmeeting_nav", "title": "New meeting",
               "data_source": {"source": [{"id": "8", "fname": "Ada", "lname": "Lovelace"}]},
               "durations_list": {"data_source": {"source": [{"duration": 30, "title": "Half an hour"}]},
                   "mustache_templates": {"duration": "{{duration}}", "title": "{{title}}"}}}""",
            MeetingNavDoc::class.java
        )
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        before = value.get(scripts)
        value.set(scripts, AppScriptsExecutor(host, localRunner = { script -> runs += script; answer }))
        val form = NewMeetingNavUi().apply { setArgumentsNavDoc(doc) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val participants = form.requireView()
            .findViewById<com.google.android.material.textfield.MaterialAutoCompleteTextView>(R.id.participantsAutoCompleteContainerEdit)
        form.presenter.addRecipient(participants.adapter.getItem(0) as RecipientItem)
        form.presenter.showTimePicker(2030, 5, 14)
        form.presenter.setDate(10, 30)
        return form to form.requireView()
    }

    private fun shownTexts(list: LinearLayout, id: Int? = null) = (0 until list.childCount).map { index ->
        val row = list.getChildAt(index)
        (if (id == null) row else row.findViewById<View>(id)).let { (it as TextView).text.toString() }
    }

    @Test
    fun theRoomsFreeAtTheChosenTimeAreOfferedAndThePickedOneIsSent() {
        answer = mapOf("response" to mapOf("availableRooms" to listOf(
            mapOf("_id" to "r1", "title" to "Room A", "capacity" to 4),
            mapOf("title" to "No id"),
            mapOf("_id" to "r2", "title" to "Room B", "description" to "2nd floor", "capacity" to 8))))
        val (form, view) = form()
        assertEquals(emptyList<AppScriptInfo>(), runs)
        form.onDurationSelected(30, "Half an hour")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("actions/check-location-availability", runs.single().path)
        assertEquals(mapOf("timestamp" to DateTime(2030, 5, 14, 10, 30).millis / 1000, "duration" to 30L, "capacity" to 2L),
            runs.single().params!!.mapValues { (it.value as Number).toLong() })
        val rooms = view.findViewById<LinearLayout>(R.id.locationsContainerList)
        assertEquals(listOf("Room A", "Room B"), shownTexts(rooms, R.id.locationNameTv))

        rooms.getChildAt(1).performClick()
        val params = form.presenter.participantsParams()
        assertEquals("r2", params["meeting_location"])
        assertEquals("", params["location"])
    }

    @Test
    fun alternativeSlotsAreOfferedInsteadOfRoomsAndAnEmptyAnswerSaysNoRoomIsFree() {
        val start = DateTime(2030, 5, 14, 11, 0).millis / 1000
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
        assertEquals(listOf(formatter.format(start * 1000) + " - " + formatter.format((start + 1800) * 1000)), shownTexts(slots))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.alternativeTimeslotsLabelTv).visibility)

        answer = mapOf("response" to mapOf("noLocations" to false))
        form.presenter.setDuration(60)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, runs.size)
        assertEquals(0, slots.childCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.noLocationsErrorTv).visibility)
    }
}
