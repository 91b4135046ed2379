/*
 * Builds EventListViewModel directly with an empty SavedStateHandle and reads its LiveData through
 * await(), which observes forever and pumps the main looper until a condition holds or five
 * seconds pass. Events and accounts go into the shared database before the model is built, and
 * clear() empties them and the current event after each test. The third test runs a StandInServer
 * so that the model fetches invitations for one account and gets a 401 reply for the other.
 */
package com.prirero.android.eventlist

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The event list's model over the app database: its rows are the stored events but the active one (no account,
 * so no invitation rows); opening the current event pops the list, another switches to it; removing an event
 * deletes it and clears the toolbar's navigation.
 */
@RunWith(RobolectricTestRunner::class)
class EventListViewModelTest {

    /**
     * The dates are 86,400 s (one day) apart, and the environment is "testing", which the first
     * test expects to yield the TESTING status.
     */
    private fun event(eid: String, active: Boolean) = PrireRoEvent(
        eid, "p1", "$eid-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", mapOf("title" to "Event $eid", "start_date" to 1_700_000_000L,
            "end_date" to 1_700_086_400L), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "testing", active, false, emptyMap(), ""
    )

    /**
     * Returns the last value seen, or null if none arrived; on timeout it returns quietly, so
     * callers check the result themselves.
     */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        var seen: T? = null
        // The observer is never removed; it only records the latest value.
        observeForever { seen = it }
        val deadline = System.currentTimeMillis() + 5000
        // Stops after five seconds of real time even if done() never holds.
        while (!done(seen) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return seen
    }

    @After
    fun clear() = runBlocking {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        dao.accounts().first().forEach { dao.deleteAccount(it) }
        CurrentEventProvider.getInstance().clear()
    }

    @Test
    fun listsTheStoredEventsButTheActiveOne() {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        runBlocking {
            dao.insertEvent(event("e1", active = true))
            dao.insertEvent(event("e2", active = false))
        }
        val model = EventListViewModel(SavedStateHandle())

        // Waits for the first non-null value, then reads its rows.
        val rows = model.eventsRowList.await { it != null }!!.eventsRowInfo
        assertEquals(listOf("e2"), rows.map { it.event!!.eid })
        assertEquals("Event e2", rows[0].label)
        assertEquals(EventListViewModel.EventTimeStatus.TESTING, rows[0].timeStatus())
    }

    @Test
    fun opensOrRemovesAnEvent() {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        val current = event("e1", active = true)
        val other = event("e2", active = false)
        runBlocking { dao.insertEvent(current); dao.insertEvent(other) }
        val model = EventListViewModel(SavedStateHandle())
        // Setting the deserializer's event makes e1 the open event, which openEvent compares
        // against.
        model.deserializer.event = current

        model.openEvent(current)
        // actions.value is read straight away, so the action must be set synchronously by
        // openEvent.
        assertEquals(EventListActionType.POP_FRAGMENT, model.actions.value!!.type)
        model.openEvent(other)
        assertEquals(EventListActionType.SWITCH_EVENT, model.actions.value!!.type)

        model.removeEventClicked(other)
        // The removal finishes asynchronously; the wait ends once the toolbar action arrives.
        model.actions.await { it?.type == EventListActionType.CLEAR_TOOLBAR_NAVIGATION }
        assertEquals(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, model.actions.value!!.type)
        assertEquals(listOf("e1"), runBlocking { dao.getAllEvents() }.map { it.eid })
    }

    /**
     * A third-party account's invitations (the backend stand-in's, for its token) become rows; an account its endpoint
     * no longer accepts (401) is removed.
     */
    @Test
    fun invitationsOfThirdPartyAccounts() {
        val server = StandInServer.start(0)
        try {
            val endpoint = server.baseUrl() + "invitations"
            val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
            runBlocking {
                // The server lists invitations for this token.
                dao.insertAccount(DBAccount("a1", DBAccount.Type.ThirdPartyClient, endpoint = endpoint, token = "ann-invites"))
                // The server rejects this token with 401, which is what makes the model remove the
                // account.
                dao.insertAccount(DBAccount("a2", DBAccount.Type.ThirdPartyClient, endpoint = endpoint, token = "expired"))
            }
            val model = EventListViewModel(SavedStateHandle())

            // Waits for a value that already has rows, since the invitations arrive after a
            // network call.
            val data = model.eventsRowList.await { it != null && it.eventsRowInfo.isNotEmpty() }!!
            assertEquals(listOf("Spring Summit"), data.eventsRowInfo.map { it.label })
            // The invitation's dates from the server put it in the past.
            assertEquals(EventListViewModel.EventTimeStatus.PAST, data.eventsRowInfo[0].timeStatus())
            assertEquals("Conferences", data.categories.single().getName())
            // The 401 reply is reported through errors with this message key.
            assertEquals("account.tpl.unauthorized", model.errors.await { it != null }!!.messageKey)
            val deadline = System.currentTimeMillis() + 5000
            // The account removal is asynchronous, so this polls for up to five seconds until at
            // most one account is left.
            while (runBlocking { dao.accounts().first() }.size > 1 && System.currentTimeMillis() < deadline) Thread.sleep(10)
            assertEquals(listOf("a1"), runBlocking { dao.accounts().first() }.map { it.id })
        } finally {
            server.stop()
        }
    }
}
