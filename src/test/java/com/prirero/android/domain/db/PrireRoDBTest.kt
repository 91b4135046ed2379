/*
 * Works against the database singleton that the app itself uses, wrapping the DAO's suspend calls
 * in runBlocking. The first test empties events and accounts, then round-trips one account and two
 * events and checks lookups and deletion. The second test registers an invalidation observer for
 * content_uuids and waits, with a timeout, for an insert into that table to trigger it.
 */
package com.prirero.android.domain.db

import androidx.room.InvalidationTracker
import org.robolectric.RuntimeEnvironment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.EidUuidMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's Room database as the app builds it (PrireRoDB.getInstance): accounts and events go in
 * through the DAO and come back with their JSON columns; the active event is found; deleting an
 * event removes it. A write to content_uuids reaches the table's observers.
 */
@RunWith(RobolectricTestRunner::class)
class PrireRoDBTest {

    /**
     * Only the eid and the active flag vary; the combined id is "$eid-p1", and the languages en,de
     * and the description title "Conference" are the values checked after reading the event back.
     */
    private fun event(eid: String, active: Boolean) = PrireRoEvent(
        eid, "p1", "$eid-p1", "CODE", "key", "", false, false, false, listOf("en", "de"), "", "", "",
        mapOf("name" to "manifest"), "https://node", "", "", mapOf("title" to "Conference"), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", active, false, emptyMap(), ""
    )

    @Test
    fun storesAccountsAndEvents() = runBlocking {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        // The database outlives a test: start from an empty one
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        dao.accounts().first().forEach { dao.deleteAccount(it) }

        dao.insertAccount(DBAccount("acc", DBAccount.Type.AccountLogin, credentials = mapOf("token" to "t")))
        // single() fails unless exactly one account is stored, which the cleanup above ensures.
        val account = dao.accounts().first().single()
        assertEquals(DBAccount.Type.AccountLogin, account.type)
        assertEquals(mapOf("token" to "t"), account.credentials)

        dao.insertEvent(event("e1", active = false))
        dao.insertEvent(event("e2", active = true))
        // Events are looked up by their eid and pid pair.
        val stored = dao.getEvent("e1", "p1")!!
        assertEquals(listOf("en", "de"), stored.languages)
        assertEquals("Conference", stored.eventDescription["title"])
        // e2 is the only event inserted with active set to true.
        assertEquals("e2", dao.getActiveEvent()!!.eid)

        dao.deleteEvent(stored)
        assertNull(dao.getEvent("e1", "p1"))
        // After e1 is deleted, only e2 is left.
        assertTrue(dao.getAllEvents().map { it.eid } == listOf("e2"))
    }

    @Test
    fun contentUuidsWritesReachTheirObservers() = runBlocking {
        val db = PrireRoDB.getInstance(RuntimeEnvironment.getApplication())
        // A latch of one lets the test thread wait for a callback that Room delivers on another
        // thread.
        val invalidated = CountDownLatch(1)
        // The observer is registered for the content_uuids table only, so writes to other tables
        // do not release the latch.
        db.invalidationTracker.addObserver(object : InvalidationTracker.Observer("content_uuids") {
            override fun onInvalidated(tables: Set<String>) = invalidated.countDown()
        })
        db.dao().insertContentUuids(EidUuidMap("e1-p1", mapOf("b1" to "u1")))
        // await returns false after five seconds without a notification, which fails the assertion
        // instead of hanging.
        assertTrue(invalidated.await(5, TimeUnit.SECONDS))
    }
}
