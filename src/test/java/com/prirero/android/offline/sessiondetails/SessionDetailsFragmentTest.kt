/*
 * SessionDetailsFragment.createArgs turns an agenda row and a day label into the parcelable
 * details the screen reads. The first test passes those details through navigation in a bundle and
 * checks the texts of the screen's merged Compose semantics tree; the second calls createArgs
 * alone, with no activity.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Offline session details: an agenda row opened offline goes to the session details screen with the row and
 * its day; the screen shows the day as weekday over day number, the time range and place, the tags, the speakers and
 * the not-registered banner.
 */
@RunWith(RobolectricTestRunner::class)
class SessionDetailsFragmentTest {

    @Test
    fun anAgendaRowOpensItsSessionDetails() {
        val row = RegularAgendaRowInfo().apply {
            id = "s1"; title = "Keynote"; start = "09:00"; end = "10:30"; subtitle = "Hall A"; isRegistered = false
            tags = listOf(RegularAgendaRowInfo.Tag("Plenary", "#FFFFFF", "#0000FF"))
            // The second inline image has no name; only the named one is checked among the
            // speakers.
            inlineImages = listOf(RegularAgendaRowInfo.InlineImage("Ada Lovelace"), RegularAgendaRowInfo.InlineImage(null))
        }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Polls up to 1000 rounds of about 10 ms until the landing screen is current before
        // navigating.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        val args = Bundle().apply {
            // The details travel as a parcelable under ARGS_SESSION_DETAILS, built from the row
            // and the day label.
            putParcelable(SessionDetailsFragment.ARGS_SESSION_DETAILS, SessionDetailsFragment.createArgs(row, "Tuesday March 14"))
        }
        navHost.navController.navigate(R.id.to_fragment_session_details, args)
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as SessionDetailsFragment
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = root.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // containsAll ignores order and extra texts: "Tuesday March 14" is expected to show as
        // "Tuesday" and "14", and the hours join start and end with " - ", then a bullet and the
        // place; the message lists every text on failure.
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Tuesday", "14", "Keynote", "09:00 - 10:30 \u2022 Hall A", "Plenary", "Speakers", "Ada Lovelace",
            "fstg_blocks.session_registrations.not_registered_offline"
        )))
    }

    @Test
    fun aRowWithoutEndShowsItsStartAndARowThatIsNoSessionHasNoSpeakersOrTags() {
        // A BaseAgendaRowInfo with only a start: with no end the hours are just the start, and as
        // it is no RegularAgendaRowInfo its speakers and tags come out empty.
        val details = SessionDetailsFragment.createArgs(BaseAgendaRowInfo().apply { start = "09:00" }, "Monday")
        assertEquals("09:00", details.hours)
        assertEquals(emptyList<String>(), details.speakers)
        assertEquals(emptyList<RegularAgendaRowInfo.Tag>(), details.tags)
    }
}
