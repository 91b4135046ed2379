/*
 * Hosts HomeFeedComposeFragment in a bare activity with a nav doc parsed from JSON, then collects
 * every text of its merged Compose semantics tree. The view model state and the rendered texts are
 * checked separately, so a block can be in the state but not on screen. The write-a-post test
 * listens for the function broadcast the button sends and checks the openNav request it carries.
 * Event selection and navigation are set on singletons before the fragment is shown.
 */
package com.prirero.android.homefeed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import core.NavigationStore
import o.CurrentEventProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.standInWithEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The home feed: the fragment's view model loads the blocks of its nav doc's data source when the screen
 * starts, and the feed shows them (a block of an unknown type is hidden); a feed without blocks shows its empty state.
 * Its header's image, a file of the event's node, is fetched from the node (the backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedComposeFragmentTest {

    /**
     * The Enum data source serves the given blocks JSON directly. more is spliced in before
     * dataSource, so it must end with a comma.
     */
    private fun navDoc(blocks: String, more: String = ""): BlocksListNavDoc = o.UserInfoDeserializer.mapper().readValue(
        """{"id":"home","title":"Home",$more"dataSource":{"sourceType":"Enum","params":{},"source":$blocks}}""",
        BlocksListNavDoc::class.java
    )

    /**
     * commitNow attaches the fragment synchronously; idling the looper then lets the view model
     * load and the composition settle before texts are read.
     */
    private fun show(doc: BlocksListNavDoc): Pair<HomeFeedComposeFragment, List<String>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFeedComposeFragment().apply { setArgumentsNavDoc(doc) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = root.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        return fragment to texts
    }

    @Test
    fun showsTheBlocksOfItsNavDoc() {
        val (fragment, texts) = show(navDoc(
            """[{"type":"script_card","id":"c1","title":"Welcome","text":"Today's sessions"},{"type":"mystery","id":"m1"}]"""
        ))
        // The state keeps the mystery block even though it is not rendered, so the ids include m1.
        assertEquals(listOf("c1", "m1"), fragment.viewModel.state().data!!.map { it.id })
        // texts is the assertion message, so a failure shows what was rendered.
        assertTrue(texts.toString(), texts.containsAll(listOf("Home", "Welcome", "Today's sessions")))
    }

    @Test
    fun aFeedWithoutBlocksShowsItsEmptyState() {
        val (fragment, _) = show(navDoc("[]"))
        // This doc has no nav_bar_actions, and the expected empty state is PostingDisabled.
        assertEquals(EmptyState.PostingDisabled, fragment.viewModel.state().emptyState)
    }

    @Test
    fun theWriteAPostButtonOpensTheComposePostPage() {
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "me1", "mp1", "me1-mp1", "FEED", "key", "", false, false, false, listOf("en"), "", "", "", emptyMap(),
            "https://node", "", "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "testing",
            true, false, emptyMap(), ""
        )) {}
        // Both singletons are set before the feed is shown; nav_compose_post is registered with an
        // empty data source.
        NavigationStore.instance.setNavigation(mapOf("nav_compose_post" to mapOf("_id" to "nav_compose_post", "ds" to emptyMap<String, Any>())))
        val opened = mutableListOf<Map<*, *>>()
        // Records the target_object map of each function broadcast; it is delivered on the main
        // looper, which the polling loop below drains.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                opened += intent.getSerializableExtra("target_object") as Map<*, *>
            }
        }
        val broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
        broadcasts.registerReceiver(receiver, IntentFilter(AppScriptsExecutor.ACTION_EXECUTE_FUNCTION))
        try {
            // The nav_bar_actions entry with target actions/compose-post and feed_id f1 makes the
            // write-a-post texts appear.
            val (fragment, texts) = show(navDoc("[]",
                """"nav_bar_actions":[{"target":"actions/compose-post","params":{"feed_id":"f1"}}],"""))
            assertTrue(texts.toString(), texts.containsAll(listOf("feed.write_a_post", "feed.post")))
            val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
            // The button is picked as the node with the Button role and no text of its own;
            // single() requires exactly one such node.
            val button = root.semanticsOwner.getAllSemanticsNodes(true).single {
                it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null
            }
            button.config[SemanticsActions.OnClick].action!!.invoke()
            var waited = 0
            // Polls up to 500 rounds of about 10 ms for the broadcast to arrive.
            while (opened.isEmpty() && waited++ < 500) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            val nav = opened.single()["params"] as Map<*, *>
            assertEquals("openNav", opened.single()["method"])
            // The action becomes a nav whose data source path is feed-ui/compose-post, with the
            // action's params passed on unchanged.
            assertEquals("feed-ui/compose-post", ((nav["ds"] as Map<*, *>)["source"] as Map<*, *>)["path"])
            assertEquals(mapOf("feed_id" to "f1"), ((nav["ds"] as Map<*, *>)["source"] as Map<*, *>)["params"])
        } finally {
            // Unregistering in finally keeps the receiver from catching broadcasts of later tests,
            // even when an assertion fails.
            broadcasts.unregisterReceiver(receiver)
        }
    }

    @Test
    fun theHeaderLoadsItsImageFromTheEventsNode() {
        val server = standInWithEvent()
        try {
            // The relative imageUrl "feed/header.png" is requested from the event's node as
            // spring-summit/attachment/feed/header.png.
            show(navDoc("[]", """"parallaxHeader":{"imageUrl":"feed/header.png"},"""))
            var waited = 0
            while (server.requests("spring-summit/attachment/feed/header.png").isEmpty() && waited++ < 500) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            // The loop can time out, so the request's presence is asserted after it.
            assertTrue(server.requests("spring-summit/attachment/feed/header.png").isNotEmpty())
        } finally {
            // The server is stopped even when the assertion fails.
            server.stop()
        }
    }
}
