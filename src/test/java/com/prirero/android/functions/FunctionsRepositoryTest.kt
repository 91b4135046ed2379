package com.prirero.android.functions

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import common.clearEventTask
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the logout and block-user functions rest on, through the repository they use: logout clears the event
 * on the device, accounts whose invitations cannot be fetched are kept, a blocked person joins the event's
 * blocked users.
 */
@RunWith(RobolectricTestRunner::class)
class FunctionsRepositoryTest {

    private val repository get() = DatadogUserInfoProvider.userRepository

    private fun event(eid: String) = PrireRoEvent(
        eid, "p1", "$eid-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", mapOf("title" to "Conference $eid"), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", true, false, emptyMap(), ""
    )

    @After
    fun clear() = runBlocking {
        val dao = repository.database.dao()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        dao.accounts().first().forEach { dao.deleteAccount(it) }
        CurrentEventProvider.getInstance().clear()
    }

    @Test
    fun logoutClearsTheEventOnTheDevice() = runBlocking {
        val dao = repository.database.dao()
        val event = event("e1")
        dao.insertEvent(event)
        dao.insertEvent(event("e2"))
        repository.prepareEvent(event)
        assertTrue(repository.hasActiveEvent())

        clearEventTask(repository, event)

        assertEquals(listOf("e2"), dao.getAllEvents().map { it.eid })
        assertFalse(repository.hasActiveEvent())
    }

    @Test
    fun accountsWhoseInvitationsCannotBeFetchedAreKept() = runBlocking {
        val account = DBAccount("a1", DBAccount.Type.Email, token = "token")
        repository.database.dao().insertAccount(account)

        assertTrue(repository.loadAccounts("CODE").isEmpty())
        assertEquals(listOf(account), repository.database.dao().accounts().first())
    }

    @Test
    fun aBlockedPersonJoinsTheEventsBlockedUsers() = runBlocking {
        repository.blockUser("e1-p1", "p9")

        assertEquals(listOf("p9"), repository.database.dao().observeBlockedUsers("e1-p1").first())
        assertTrue(repository.blockSettings.isEnabled())
    }
}
