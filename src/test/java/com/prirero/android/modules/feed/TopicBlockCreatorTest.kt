/*
 * Each test reads a feed_topic or feed_comment block from a JSON string, binds it through
 * newBlockCreator.createNewBlockView(parent, 1) and setupBlockView(), and asserts on the holder's
 * views. Script-driven behaviour runs inside runScripts. runScripts swaps the executor held in a
 * static lazy delegate for one that records every script and answers it through the given lambda,
 * then restores the old executor when the block ends. Clicks and icon loads post work to the main
 * looper, so each check follows an idle. The moderator test calls setupModeratorToolbar a second
 * time to check that a rebuild during loading neither duplicates nor reorders the buttons.
 */
package com.prirero.android.modules.feed

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.DatadogUserInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/**
 * A feed post: a feed_topic block read from JSON shows its author and channel, time and text, its comment as an
 * inner block under the button loading the previous page, and its footer buttons; a tap on the like button runs
 * its app script and the button the script answers with takes its place; a tap on the previous-page button runs
 * the load-previous script with the content's previous page, and the comments it answers come first; when that
 * script fails, the button shows its label again. A feed_comment
 * block shows its author, time and message; a tap on the author runs the profile script. A topic text colour that
 * cannot be read gives the default one. The moderators' buttons show at once, in their order, and once each when
 * the toolbar is set again while their icons load.
 */
@RunWith(RobolectricTestRunner::class)
class TopicBlockCreatorTest {

    @Test
    fun showsThePostItsCommentsAndRunsItsButtons() {
        // The title is built from title_text, the channel's preposition and its name: "Anna Lee" +
        // "in" + "Keynotes" gives "Anna Lee in Keynotes".
        val json = """{"id": "t1", "block_type": "feed_topic", "embedded_block_data": {
            "content": {"title_text": "Anna Lee", "feed_channel": {"name": "Keynotes", "preposition": "in"},
                "time": "5 min", "description": "Great keynote", "previous_page": {"before": "c2"},
                "inline_blocks": [{"id": "c2", "block_type": "feed_inline", "embedded_block_data": {
                    "content": {"level": 1, "title_text": "Bo", "message": "Agreed"}}}]},
            "actions": {"left_actions": [{"label": "Like", "path": "feed/like", "params": {"id": "t1"}, "order": 1}],
                "load_previous": {"label": "Previous comments", "path": "feed/previous"}}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))

        // The cast fails with ClassCastException if feed_topic were mapped to another creator.
        val creator = info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView().themeBlockView() as TopicBlockCreator

        val holder = creator.getViewHolder()
        parent.addView(holder.blockView)
        activity.setContentView(parent)
        assertEquals("Anna Lee in Keynotes", holder.tvTitle.text.toString())
        assertEquals("5 min", holder.tvTime.text.toString())
        assertEquals("Great keynote", holder.tvDescription.text.toString())
        // Children without a tvComment, such as the previous-page button, are skipped, so the list
        // holds comment texts in display order.
        fun comments() = (0 until holder.llInnerBlocks.childCount).mapNotNull {
            holder.llInnerBlocks.getChildAt(it).findViewById<TextView>(R.id.tvComment)?.text?.toString()
        }
        assertEquals(listOf("Agreed"), comments())
        // The label is read again on every call, because the like button's view is replaced after
        // the script answers.
        fun like() = holder.mLeftActions.getChildAt(0).findViewById<TextView>(R.id.tvActionLabel).text.toString()
        assertEquals("Like", like())

        // The answer depends on the path. The like script gets a button list back, and any other
        // script (here the load-previous one) gets a list of comment blocks.
        val runs = runScripts(activity, { script ->
            if (script.path == "feed/like") {
                mapOf("response" to listOf(mapOf("label" to "Liked", "path" to "feed/unlike", "order" to 1)))
            } else {
                mapOf("response" to listOf(mapOf("id" to "c1", "block_type" to "feed_inline", "embedded_block_data" to
                    mapOf("content" to mapOf("level" to 1, "title_text" to "Cy", "message" to "First!")))))
            }
        }) {
            holder.mLeftActions.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Liked", like())

            // The previous-page button is a plain TextView among the inner blocks, found by its
            // label. single() fails if it is missing or shown twice.
            val previous = (0 until holder.llInnerBlocks.childCount).map { holder.llInnerBlocks.getChildAt(it) }
                .single { it is TextView && it.text.toString() == "Previous comments" }
            previous.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The load-previous script gets no params from its action. It receives the content's
        // previous_page wrapped as {"page": {"before": "c2"}}.
        assertEquals(listOf("feed/like" to mapOf("id" to "t1"), "feed/previous" to mapOf("page" to mapOf("before" to "c2"))),
            runs.map { it.path to it.params })
        // Comments loaded from the previous page are placed before the existing ones: First! then
        // Agreed.
        assertEquals(listOf("First!", "Agreed"), comments())
        // No image_url was given, so the image layout stays hidden.
        assertEquals(View.GONE, holder.imageLayout.visibility)
    }

    @Test
    fun aFailedLoadOfThePreviousPageShowsItsButtonAgain() {
        val json = """{"id": "t1", "block_type": "feed_topic", "embedded_block_data": {
            "content": {"title_text": "Anna", "previous_page": {"before": "c2"},
                "inline_blocks": [{"id": "c2", "block_type": "feed_inline", "embedded_block_data": {
                    "content": {"level": 1, "message": "Agreed"}}}]},
            "actions": {"load_previous": {"label": "Previous comments", "path": "feed/previous"}}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val holder = (info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView() as TopicBlockCreator).getViewHolder()
        parent.addView(holder.blockView)
        // filter is used rather than single, so the final check can report zero buttons as well as
        // duplicates.
        fun previous() = (0 until holder.llInnerBlocks.childCount).map { holder.llInnerBlocks.getChildAt(it) }
            .filter { it is TextView && it.text.toString() == "Previous comments" }

        // Every script throws IOException, so the load of the previous page fails.
        runScripts(activity, { throw IOException("offline") }) {
            previous().single().performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one view with the original label must be back. A button left showing other text,
        // or removed, gives 0.
        assertEquals(1, previous().size)
    }

    @Test
    fun showsACommentAndItsAuthorOpensTheProfile() {
        // A feed_comment's feed_profile action carries the path and params that a tap on the
        // author name must run.
        val json = """{"id": "c1", "block_type": "feed_comment", "embedded_block_data": {
            "content": {"title_text": "Bo", "time": "1 h", "message": "See you there"},
            "actions": {"feed_profile": {"path": "feed/profile", "params": {"id": "u2"}}}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))

        val creator = info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView() as CommentBlockCreator

        val holder = creator.getViewHolder()
        parent.addView(holder.blockView)
        assertEquals("Bo", holder.tvName.text.toString())
        assertEquals("1 h", holder.tvInfo.text.toString())
        assertEquals("See you there", holder.tvComment.text.toString())
        // The profile script is answered with an empty response, since only the call itself is
        // checked.
        val runs = runScripts(activity, { mapOf("response" to emptyList<Any>()) }) {
            holder.tvName.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("feed/profile" to mapOf("id" to "u2")), runs.map { it.path to it.params })
    }

    @Test
    fun aTopicTextColourThatCannotBeReadTakesTheDefaultColour() {
        // "dark" cannot be parsed as a colour, so the title must fall back to the default topic
        // colour.
        val json = """{"id": "t1", "block_type": "feed_topic", "embedded_block_data": {"content": {"title_text": "Anna"},
            "block_theme": {"text_color_topic": "dark"}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = (info.newBlockCreator.createNewBlockView(FrameLayout(activity), 1).setupBlockView() as TopicBlockCreator).getViewHolder()

        val title = holder.tvTitle.text as Spanned
        assertEquals("Anna", title.toString())
        // The title gets exactly one ForegroundColorSpan. The Long literal is converted with
        // toInt() so it equals the span's signed ARGB int.
        assertEquals(0xFF141414.toInt(), title.getSpans(0, title.length, ForegroundColorSpan::class.java).single().foregroundColor)
    }

    @Test
    fun theModeratorButtonsShowAtOnceInOrderAndOnceAfterARefresh() {
        // Both moderator actions have icons to load, so their buttons exist before the icons
        // arrive.
        val json = """{"id": "t1", "block_type": "feed_topic", "embedded_block_data": {"content": {"title_text": "Anna"},
            "actions": {"moderator_actions": [{"label": "Pin", "icon_url": "icons/pin.png", "path": "feed/pin"},
                {"label": "Hide", "icon_url": "icons/hide.png", "path": "feed/hide"}]}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val creator = info.newBlockCreator.createNewBlockView(FrameLayout(activity), 1).setupBlockView() as TopicBlockCreator
        val footer = creator.getViewHolder().moderatorFooter
        fun labels() = (0 until footer.childCount).map {
            footer.getChildAt(it).findViewById<TextView>(R.id.feedModeratorActionLabel).text.toString()
        }

        // The toolbar again (as a moderator script's answer sets it) while the icons still load.
        creator.setupModeratorToolbar(footer, (creator.blockData as MultipleActionBlockData<*>).actions.moderatorActions)
        // Right after the second setup, and before any icon load completes, the footer holds each
        // button once in JSON order.
        assertEquals(listOf("Pin", "Hide"), labels())
        shadowOf(Looper.getMainLooper()).idle()
        // After the pending icon loads finish, the count and order must not change: a load begun
        // by the first setup must not add its button again.
        assertEquals(listOf("Pin", "Hide"), labels())
    }

    /** Runs block with the locator's executor answering scripts by answer (the node's script URL is hidden). */
    private fun runScripts(activity: FragmentActivity, answer: (AppScriptInfo) -> Map<String, Any?>, block: () -> Unit): List<AppScriptInfo> {
        // Each script is recorded before answer runs, so a script whose answer throws still
        // appears in the returned list.
        val runs = mutableListOf<AppScriptInfo>()
        val executor = AppScriptsExecutor(activity, localRunner = { script -> runs += script; answer(script) })
        // get(null) reads the static lazy delegate behind scriptsExecutor. Its _value field holds
        // the executor that script runs use.
        val scripts = DatadogUserInfoProvider::class.java.getDeclaredField("scriptsExecutor\$delegate")
            .apply { isAccessible = true }.get(null)
        val value = scripts.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        // The previous content of _value is kept and written back in finally, so later tests get
        // the executor they had.
        val before = value.get(scripts)
        value.set(scripts, executor)
        try {
            // block must idle the main looper itself, since scripts run as posted work that must
            // finish while this executor is still installed.
            block()
        } finally {
            value.set(scripts, before)
        }
        return runs
    }
}
