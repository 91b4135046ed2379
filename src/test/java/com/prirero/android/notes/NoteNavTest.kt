package com.prirero.android.notes

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.sisii16.R
import java.util.concurrent.CopyOnWriteArrayList
import o.DatadogUserInfoProvider
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A note nav opened with opennav: the note screen's presenter runs the doc's layout script, and the parent
 * it answers shows above the note; a tap on the parent runs the parent's actions. A doc that hides the session
 * link keeps the parent hidden.
 */
@RunWith(RobolectricTestRunner::class)
class NoteNavTest {

    private fun waitFor(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * Opens a note nav with opennav ([extra] added to its doc) while the node's answers to app scripts are given
     * here (the node's app-script URL is built by a hidden resolver); [check] gets the screen and the scripts run.
     */
    private fun withNoteScreen(extra: String, check: (NoteNavUi, List<AppScriptInfo>) -> Unit) {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val runs = CopyOnWriteArrayList<AppScriptInfo>()
        val executor = AppScriptsExecutor(activity, remoteRunner = { script ->
            runs += script
            mapOf("response" to mapOf("title" to "Keynote",
                "actions" to listOf(mapOf("path" to "sessions/open", "params" to mapOf("id" to "s9")))))
        })
        val scripts = DatadogUserInfoProvider::class.java.getDeclaredField("scriptsExecutor\$delegate")
            .apply { isAccessible = true }.get(null)
        val value = scripts.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val before = value.get(scripts)
        value.set(scripts, executor)
        try {
            FunctionFactory.fromTarget(
                "prirero://opennav?{\"_id\": \"nav_note\", \"type\": \"note_nav\", \"title\": \"Notes\"," +
                    " \"layout_script\": {\"path\": \"notes/parent\", \"params\": {\"parent_doc_id\": \"s9\"}}$extra}"
            ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            ShadowLooper.idleMainLooper()
            check(navHost.childFragmentManager.primaryNavigationFragment as NoteNavUi, runs)
        } finally {
            value.set(scripts, before)
        }
    }

    @Test
    fun theNoteScreenShowsTheParentItsLayoutScriptGives() = withNoteScreen("") { fragment, runs ->
        val title = fragment.requireView().findViewById<TextView>(R.id.parentTitle)
        waitFor { title.visibility == View.VISIBLE }
        assertEquals("Keynote", title.text.toString())
        assertEquals(listOf("notes/parent" to mapOf("parent_doc_id" to "s9")), runs.map { it.path to it.params })

        fragment.requireView().findViewById<View>(R.id.noteParent).performClick()
        waitFor { runs.size >= 2 }
        assertEquals("sessions/open" to mapOf("id" to "s9"), runs[1].let { it.path to it.params })
    }

    @Test
    fun aDocThatHidesTheSessionLinkKeepsTheLoadedParentHidden() =
        withNoteScreen(", \"hide_session_link\": true") { fragment, runs ->
            waitFor { runs.isNotEmpty() && DatadogUserInfoProvider.appScriptsExecutor().espressoIdlingResource.get() == 0 }
            repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
            assertEquals(listOf("notes/parent"), runs.map { it.path })
            assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.noteParent).visibility)
            assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.parentTitle).visibility)
        }
}
