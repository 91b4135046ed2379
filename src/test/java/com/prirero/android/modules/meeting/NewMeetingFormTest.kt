package com.prirero.android.modules.meeting

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.RecipientItem
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The new-meeting form: it lists the doc's participants but the current user, a picked participant becomes a row
 * and leaves the list, and create is enabled only once title, participant, location, time and duration are set;
 * the create params carry them.
 */
@RunWith(RobolectricTestRunner::class)
class NewMeetingFormTest {

    @After
    fun clearEvent() = CurrentEventProvider.getInstance().clear()

    @Test
    fun formFillsAndEnablesCreate() {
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
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_meeting", "type": "newmeeting_nav", "title": "New meeting",
               "data_source": {"source": [{"id": "7", "fname": "Me", "lname": "Self"},
                   {"id": "8", "fname": "Ada", "lname": "Lovelace"}, {"id": "9", "fname": "Alan", "lname": "Turing"}]},
               "durations_list": {"data_source": {"source": [{"duration": 30, "title": "Half an hour"}]},
                   "mustache_templates": {"duration": "{{duration}}", "title": "{{title}}"}}}""",
            MeetingNavDoc::class.java
        )
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        val form = NewMeetingNavUi().apply { setArgumentsNavDoc(doc) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = form.requireView()
        val participants = view.findViewById<com.google.android.material.textfield.MaterialAutoCompleteTextView>(R.id.participantsAutoCompleteContainerEdit)
        val adapter = participants.adapter
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), (0 until adapter.count).map { adapter.getItem(it).toString() })

        form.presenter.addRecipient(adapter.getItem(0) as RecipientItem)
        assertEquals(1, view.findViewById<LinearLayout>(R.id.participantsContainerList).childCount)
        assertEquals(listOf("Alan Turing"), (0 until adapter.count).map { adapter.getItem(it).toString() })

        val create = view.findViewById<Button>(R.id.createButton)
        view.findViewById<TextInputLayout>(R.id.titleTextInputLayout).editText!!.setText("Sync")
        view.findViewById<TextInputLayout>(R.id.locationTextInputLayout).editText!!.setText("Room 1")
        assertFalse(create.isEnabled)
        form.presenter.showTimePicker(2030, 5, 14)
        form.presenter.setDate(10, 30)
        form.onDurationSelected(30, "Half an hour")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(create.isEnabled)

        val params = form.presenter.participantsParams()
        assertEquals("Sync", params["title"])
        assertEquals("Room 1", params["location"])
        assertEquals(listOf("8"), params["participants"])
        assertEquals(30, params["duration"])
    }
}
