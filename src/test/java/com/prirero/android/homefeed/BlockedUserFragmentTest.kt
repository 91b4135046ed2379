/*
 * Runs the blocked-user screen against the real database. A blocked author is stored under the
 * event's combined id, the event is selected, and the graph is inflated in a plain
 * FragmentActivity and navigated to the screen with the author id. The test reads the Compose
 * semantics tree for the screen's texts, clicks unblock and confirms in the alert dialog. It then
 * polls the DAO until the event's block list is empty. The current event provider is a singleton,
 * so it is cleared after the test.
 */
package com.prirero.android.homefeed

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The blocked-user screen of the graph: it shows its texts, and its unblock button, once confirmed, unblocks the author and leaves. */
@RunWith(RobolectricTestRunner::class)
class BlockedUserFragmentTest {

    @Test
    fun unblocksTheAuthorAndLeaves() {
        val event = PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
            emptyMap(), emptyMap(), "Europe/Zurich", "", true, false, emptyMap(), ""
        )
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        // The key "e1-p1" matches the combined id passed as the event's third constructor
        // argument.
        runBlocking { dao.insertBlockedUser(db.DBBlockedUser("e1-p1", "author7")) }
        CurrentEventProvider.getInstance().selectEvent(event) {}

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme and layout are set by hand because the host is a plain FragmentActivity, not
        // the app's own activity.
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(R.layout.activity_prirero)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = host.navController
        nav.setGraph(nav.navInflater.inflate(2131820544), Bundle())
        nav.navigate(R.id.fragment_blocked_user, Bundle().apply { putString("ARGS_AUTHOR_ID", "author7") })
        // Idling the main looper lets the navigation's fragment transaction and the first
        // composition run before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = host.childFragmentManager.primaryNavigationFragment as BlockedUserFragment
        // The fragment's view holds the Compose root as its first child; merged semantics (true)
        // put the button's label on its clickable node.
        val nodes = ((fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
        val texts = nodes.flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        // The screen shows string keys here, so the assertions match keys.
        assertTrue(texts.containsAll(listOf("block_user.blocked_screen.title", "block_user.blocked_screen.button_unblock")))

        // single() fails if no clickable node, or more than one, carries the unblock text.
        nodes.single { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "block_user.blocked_screen.button_unblock" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The delete completes asynchronously, so the DAO is polled for up to five seconds; the
        // assertion below turns a timeout into a failure.
        val deadline = System.currentTimeMillis() + 5000
        while (runBlocking { dao.observeBlockedUsers("e1-p1").first() }.isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertEquals(emptyList<String?>(), runBlocking { dao.observeBlockedUsers("e1-p1").first() })
        // Only leaving the blocked-user destination is checked, not which destination follows.
        assertNotEquals(R.id.fragment_blocked_user, nav.currentDestination?.id)
    }

    @After
    fun clear() {
        CurrentEventProvider.getInstance().clear()
    }
}
