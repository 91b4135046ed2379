/*
 * Runs the edit-profile script through an AppScriptsExecutor whose local runner is built here, and
 * catches what the answer sends to the function receiver. The runner passes the fixed event
 * straight to EditProfileAction, so nothing depends on a selected current event. Order matters:
 * the receiver is registered before the run, the main looper is idled so the broadcast arrives,
 * and only then is the receiver removed. The caught map is the openNav call, whose params come
 * partly from the event (its pid) and partly from the script's own params (its nav id).
 */
package com.prirero.android.appscripts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.prirero.android.appscripts.custom.navigationaction.EditProfileAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.runBlocking
import o.TranslationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** App scripts: a script answered by the app itself sends its events to the activity's function receiver. */
@RunWith(RobolectricTestRunner::class)
class AppScriptEventsTest {

    /**
     * Only the ids, the node url and the active flag are set; the pid p7 is what the answer later
     * puts into page_params as model_id.
     */
    private val event = PrireRoEvent(
        "ev1", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
        "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        0L, null, null, null, null, null, true, false, null, null,
    )

    private val context: Context = RuntimeEnvironment.getApplication()

    /** The local runner as LocalAppScriptsExecutor maps a path: the edit-profile script only. */
    private val executor = AppScriptsExecutor(context, localRunner = { info ->
        when (NavigationActionType.from(info.path)) {
            // Any other path gives null.
            NavigationActionType.EditProfile -> EditProfileAction().handleAppScript(event, info, TranslationProvider.getInstance())
            else -> null
        }
    })

    @Test
    fun editProfileOpensTheProfilePageThroughTheFunctionReceiver() {
        val received = mutableListOf<Map<*, *>>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // The extra is cast to a map, so a broadcast whose target_object is not a map
                // would throw inside onReceive.
                received += intent.getSerializableExtra("target_object") as Map<*, *>
            }
        }
        // Registered before the run, because the answer is broadcast while the script runs.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(AppScriptsExecutor.ACTION_EXECUTE_FUNCTION))

        val result = runBlocking { executor.run(AppScriptInfo("actions/edit-profile", mapOf("_nav_id" to "nav_menu"))) }
        // LocalBroadcastManager delivers through the main looper, and under Robolectric that
        // looper only runs when idled, so received stays empty without this line.
        shadowOf(Looper.getMainLooper()).idle()
        // LocalBroadcastManager outlives the test: the receiver leaves so that later tests' broadcasts do not reach it.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

        assertEquals(1, received.size)
        assertEquals("openNav", received[0]["method"])
        val params = received[0]["params"] as Map<*, *>
        // model_id comes from the event's pid, not from the script params.
        assertEquals(mapOf("model_id" to "p7"), params["page_params"])
        assertEquals(true, params["modal"])
        // The script's _nav_id comes back renamed as _parent_nav_id.
        assertEquals("nav_menu", params["_parent_nav_id"])
        // No translation of the title key: it reads as the key itself.
        assertEquals("section_title.my_profile", params["title"])
        // The executor still returns the answer's events after broadcasting them.
        assertTrue(result!!.containsKey("events"))
    }
}
