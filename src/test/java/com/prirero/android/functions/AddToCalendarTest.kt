/*
 * Runs the nativecalendar function target with a session's JSON and checks the calendar insert
 * intent the activity starts. Before the function runs, the shadow package manager gets an
 * activity that answers ACTION_INSERT on content URIs of the CalendarContract authority, so the
 * intent resolves to a handler.
 */
package com.prirero.android.functions

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.provider.CalendarContract
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Add to calendar: the nativecalendar function hands a session to the calendar app as a new calendar event,
 * its times given in seconds and its notes followed by its link.
 */
@RunWith(RobolectricTestRunner::class)
class AddToCalendarTest {

    @Test
    fun aSessionGoesToTheCalendarApp() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // Any component name works here; what matters is that its filter matches an insert intent
        // with a content URI under CalendarContract.AUTHORITY.
        val calendarApp = ComponentName("calendar.app", "calendar.app.Insert")
        shadowOf(activity.packageManager).addActivityIfNotPresent(calendarApp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(calendarApp, IntentFilter(Intent.ACTION_INSERT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataAuthority(CalendarContract.AUTHORITY, null)
        })

        // Uri.encode percent-escapes the JSON, with spaces as %20 and the newline inside it
        // escaped too.
        FunctionFactory.fromTarget("prirero://nativecalendar?" + Uri.encode(
            """{"title":"Keynote","notes":"Opening","url":"https://example.org/s1","location":"Hall A",
                "start_date":1700000000,"end_date":1700003600}"""
        )).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, started.action)
        // Seconds become milliseconds: 1700000000 × 1000 = 1700000000000, and the end, 3600
        // seconds later, gives 1700003600000.
        assertEquals(1700000000000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1700003600000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        assertEquals("Keynote", started.getStringExtra(CalendarContract.Events.TITLE))
        // The description is the notes, a blank line, then the url.
        assertEquals("Opening\n\nhttps://example.org/s1", started.getStringExtra(CalendarContract.Events.DESCRIPTION))
        assertEquals("Hall A", started.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
    }
}
