package com.prirero.android.fragments.sync

import android.graphics.Color
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import core.NavigationStore
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shared.EventTracker

/** The sync of an installed event's code applies the event through o.EventSyncManager: theme, navs, analytics. */
@RunWith(RobolectricTestRunner::class)
class EventSyncTest {

    @After
    fun clear() = runBlocking {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        CurrentEventProvider.getInstance().clear()
        NavigationStore.instance.setNavigation(null)
        ThemeHelper.getInstance().eventTheme = EventTheme(MissingNode.getInstance(), false)
        EventTracker.getInstance().endpoint = null
    }

    @Test
    fun syncAppliesTheEventsThemeNavsAndAnalyticsEndpoint() = runBlocking {
        val navs = mapOf("home" to mapOf("type" to "list_nav"))
        val theme = mapOf("layouts" to mapOf("navigation_bar" to mapOf("background_color" to "#ff0000")))
        val event = PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "/api/v1/log", theme, navs, emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
            emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
        )
        PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().insertEvent(event)
        var synced: PrireRoEvent? = null
        EventLoader().load("CODE1", true, true, false, { _, _ -> }, { synced = it })

        assertEquals("e1", synced?.eid)
        assertEquals(Color.RED, ThemeHelper.getInstance().primaryColor)
        assertEquals(navs, NavigationStore.instance.snapshot().navigations())
        assertEquals("/api/v1/log", EventTracker.getInstance().endpoint)
    }
}
