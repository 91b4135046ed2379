package com.prirero.android.homefeed

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.prirero.android.models.navdoc.BlocksListNavDoc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The home feed (J6): the fragment's view model loads the blocks of its nav doc's data source when the screen
 * starts, and the feed shows them (a block of an unknown type is hidden); a feed without blocks shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedComposeFragmentTest {

    private fun navDoc(blocks: String): BlocksListNavDoc = o.UserInfoDeserializer.mapper().readValue(
        """{"id":"home","title":"Home","dataSource":{"sourceType":"Enum","params":{},"source":$blocks}}""",
        BlocksListNavDoc::class.java
    )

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
        assertEquals(listOf("c1", "m1"), fragment.viewModel.state().data!!.map { it.id })
        assertTrue(texts.toString(), texts.containsAll(listOf("Home", "Welcome", "Today's sessions")))
    }

    @Test
    fun aFeedWithoutBlocksShowsItsEmptyState() {
        val (fragment, _) = show(navDoc("[]"))
        assertEquals(EmptyState.PostingDisabled, fragment.viewModel.state().emptyState)
    }
}
