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
 * A note nav (J29) opened with opennav: the note screen's presenter runs the doc's layout script, and the parent
 * it answers shows above the note; a tap on the parent runs the parent's actions.
 */
@RunWith(RobolectricTestRunner::class)
class NoteNavTest {

    @Test
    fun theNoteScreenShowsTheParentItsLayoutScriptGives() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The node's app-script URL is built by a hidden resolver: the node's answers are given here instead.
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
                    " \"layout_script\": {\"path\": \"notes/parent\", \"params\": {\"parent_doc_id\": \"s9\"}}}"
            ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            ShadowLooper.idleMainLooper()
            val fragment = navHost.childFragmentManager.primaryNavigationFragment as NoteNavUi
            val title = fragment.requireView().findViewById<TextView>(R.id.parentTitle)
            waited = 0
            while (title.visibility != View.VISIBLE && waited++ < 500) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            assertEquals("Keynote", title.text.toString())
            assertEquals(listOf("notes/parent" to mapOf("parent_doc_id" to "s9")), runs.map { it.path to it.params })

            fragment.requireView().findViewById<View>(R.id.noteParent).performClick()
            waited = 0
            while (runs.size < 2 && waited++ < 500) Thread.sleep(10)
            assertEquals("sessions/open" to mapOf("id" to "s9"), runs[1].let { it.path to it.params })
        } finally {
            value.set(scripts, before)
        }
    }
}
