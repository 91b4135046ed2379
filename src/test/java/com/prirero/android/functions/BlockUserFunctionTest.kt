/*
 * Runs the blockuser flow from start to finish under Robolectric. It launches the activity, waits
 * for the landing screen, selects a fixed event and opens the profile of "author7" through
 * OpenNav. It then runs blockuser on the shown fragment, confirms the dialog, and checks two
 * things: the blocked-user screen appears, and the DAO's blocked list for key "e1-p1" holds the
 * person. Opening the same profile again must lead straight to that screen. There, the Compose
 * unblock button, once confirmed, must leave the screen and empty the list. The selected event is
 * process-wide state, so the @After hook clears it.
 */
package com.prirero.android.functions

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Blocking a user: the blockuser function asks first; confirmed, the person joins the event's blocked users and
 * the blocked-user screen shows in place of the profile; the profile, opened again, shows that screen instead, whose
 * unblock button, confirmed, takes the person off the blocked users and leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
class BlockUserFunctionTest {

    /**
     * Of these arguments, only the third ("e1-p1") is read back by the assertions, as the key
     * passed to observeBlockedUsers.
     */
    private val event = PrireRoEvent(
        "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", true, false, emptyMap(), ""
    )

    @After
    fun clear() {
        // CurrentEventProvider is a singleton shared by every test in the process; without this,
        // the next test would start with e1 already selected.
        CurrentEventProvider.getInstance().clear()
    }

    /**
     * Pumps the main looper in 10 ms steps until the destination is current or 500 rounds have
     * passed, then asserts. A navigation that never arrives therefore fails here, with both
     * destination ids in the message.
     */
    private fun waitFor(navHost: NavHostFragment, destination: Int) {
        var waited = 0
        do {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        } while (navHost.navController.currentDestination?.id != destination && waited++ < 500)
        assertEquals(destination, navHost.navController.currentDestination?.id)
    }

    /**
     * Both profile opens use model_id "author7", the same id blockuser later blocks, so the second
     * open shows whether a stored block diverts the profile.
     */
    private fun openProfile(navHost: NavHostFragment) =
        FunctionFactory.fromMap(mapOf("method" to "OpenNav", "params" to mutableMapOf<String, Any>(
            "_id" to "nav_profile", "page_params" to mapOf("model_id" to "author7"),
            "data_source" to mapOf("source_url" to "https://example.org/profile")
        ))).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)

    @Test
    fun aConfirmedBlockShowsTheBlockedScreenAlsoForTheProfileOpenedLater() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor(navHost, R.id.fragment_landing)
        // The event is selected only after the landing screen shows, and its callback is left
        // empty; its key is the one the block must be stored under.
        CurrentEventProvider.getInstance().selectEvent(event) {}
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()

        openProfile(navHost)
        waitFor(navHost, R.id.fragment_webView)

        FunctionFactory.fromMap(mapOf("method" to "blockuser", "params" to mutableMapOf<String, Any>("pid" to "author7")))
            .build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        // One idle lets the confirmation dialog be created before ShadowDialog.getLatestDialog
        // reads it; the block is expected only after the positive button is clicked.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(navHost, R.id.fragment_blocked_user)
        // first() takes a single snapshot of the flow, so the block must already be stored by the
        // time the blocked screen shows.
        assertEquals(listOf("author7"), runBlocking { dao.observeBlockedUsers("e1-p1").first() })

        // Popping returns to the landing screen, so the profile below is opened fresh rather than
        // restored from the back stack.
        navHost.navController.popBackStack()
        waitFor(navHost, R.id.fragment_landing)
        openProfile(navHost)
        waitFor(navHost, R.id.fragment_blocked_user)

        // Child 0 of the blocked screen's root is a Compose view. Its unmerged semantics tree is
        // searched for the one clickable node whose text equals the unblock string key, and
        // single() fails if none or more than one match.
        val screen = navHost.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        (screen.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true).single {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty()
                .any { text -> text.text == "block_user.blocked_screen.button_unblock" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming is expected to leave the blocked screen; the removal from the database may
        // finish later, hence the poll below.
        waitFor(navHost, R.id.fragment_landing)
        var waited = 0
        // Polls up to 500 times, 10 ms apart, until the list is empty, since the deletion is not
        // awaited by the navigation. The final assertion then shows any leftover ids.
        while (runBlocking { dao.observeBlockedUsers("e1-p1").first() }.isNotEmpty() && waited++ < 500) Thread.sleep(10)
        assertEquals(emptyList<String>(), runBlocking { dao.observeBlockedUsers("e1-p1").first() })
    }
}
