/*
 * Each test reads a feed_inline block from a JSON string with the shared object mapper, builds its
 * InlineBlockCreator through newBlockCreator.createNewBlockView(parent, 1) and setupBlockView(),
 * and checks the views of the creator's holder. Tests that run app scripts use reflection to swap
 * the executor held in a static lazy delegate for one whose localRunner records each script or
 * throws. They put the old executor back in a finally block. Tests that need navigation build
 * PrireRoActivity and poll the main looper until the nav controller reaches a known destination.
 * Work posted by a click or a notice runs only when the main looper is idled, so every assertion
 * follows an idle.
 */
package com.prirero.android.modules.feed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import o.FunctionFactory
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.standInWithEvent
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.DatadogUserInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.IOException

/**
 * A feed comment: a feed_inline block read from JSON shows its author, time and message, its answers as inner
 * blocks and its footer buttons; a tap on the like button runs the button's app script, and the button the script
 * answers with takes its place in the footer. A web link in the message opens in a custom tab. In-app notices
 * that the block reloads on insert, update and remove its comments. A failing load of the earlier answers crashes
 * nothing. A comment shown again without its video keeps none of the video's address, play icon or tap. An image,
 * loaded from the event's node (the backend stand-in), opens on the fullscreen image screen.
 */
@RunWith(RobolectricTestRunner::class)
class InlineBlockCreatorTest {

    @Test
    fun showsTheCommentItsAnswersAndRunsItsLikeButton() {
        // The comment holds one level-2 answer (c2) in inline_blocks and one left action, whose
        // params the script runner must receive unchanged.
        val json = """{"id": "c1", "block_type": "feed_inline", "embedded_block_data": {
            "content": {"level": 1, "title_text": "Anna Lee", "time": "5 min", "message": "Great talk",
                "inline_blocks": [{"id": "c2", "block_type": "feed_inline", "embedded_block_data": {
                    "content": {"level": 2, "title_text": "Bo", "message": "Agreed"}}}]},
            "actions": {"left_actions": [{"label": "Like", "path": "feed/like", "params": {"id": "c1"}, "order": 1}]}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The layouts are inflated in a context wrapped with AppTheme, so the block's themed
        // attributes resolve without a themed activity.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))

        // The chain inflates, binds and then themes the view. The cast throws ClassCastException
        // if block_type "feed_inline" were mapped to another creator.
        val creator = info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView().themeBlockView() as InlineBlockCreator

        val holder = creator.getViewHolder()
        // Adding the block view to a parent set as the content view attaches it to the window, so
        // the clicks below reach attached views.
        parent.addView(holder.blockView)
        activity.setContentView(parent)
        assertEquals("Anna Lee", holder.tvName.text.toString())
        assertEquals("5 min", holder.tvTime.text.toString())
        assertEquals("Great talk", holder.tvComment.text.toString())
        assertEquals(View.GONE, holder.imageLayout.visibility)
        // llInnerBlocks can hold children other than answers, so only the child with a tvName
        // counts. single() fails unless exactly one answer is shown.
        val answer = (0 until holder.llInnerBlocks.childCount).map { holder.llInnerBlocks.getChildAt(it) }
            .single { it.findViewById<View>(R.id.tvName) != null }
        assertEquals("Agreed", answer.findViewById<TextView>(R.id.tvComment).text.toString())
        assertEquals("Like", holder.llActions.getChildAt(0).findViewById<TextView>(R.id.tvActionLabel).text.toString())

        // The node's app-script URL is built by a hidden resolver: the script is answered here instead.
        val runs = mutableListOf<AppScriptInfo>()
        // The runner answers with a one-button list. The click handler is expected to swap that
        // button in for the one that was tapped.
        val executor = AppScriptsExecutor(activity, localRunner = { script ->
            runs += script
            mapOf("response" to listOf(mapOf("label" to "Liked", "path" to "feed/unlike", "order" to 1)))
        })
        // get(null) reads a static field: the lazy delegate behind scriptsExecutor. Writing its
        // _value field makes later reads of the property return this executor.
        val scripts = DatadogUserInfoProvider::class.java.getDeclaredField("scriptsExecutor\$delegate")
            .apply { isAccessible = true }.get(null)
        val value = scripts.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        // Whatever the delegate held before is kept, so the finally block can give it back to
        // later tests.
        val before = value.get(scripts)
        value.set(scripts, executor)
        try {
            holder.llActions.getChildAt(0).performClick()
            // The idle stays inside the try because the script runs as posted work. Restoring the
            // executor before idling would let the real one answer it.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            value.set(scripts, before)
        }
        // Exactly one script ran, with the path and params taken from the Like action's JSON.
        assertEquals(listOf("feed/like" to mapOf("id" to "c1")), runs.map { it.path to it.params })
        // One child remains, so the answered button replaced the tapped one rather than being
        // added beside it.
        assertEquals(1, holder.llActions.childCount)
        assertEquals("Liked", holder.llActions.getChildAt(0).findViewById<TextView>(R.id.tvActionLabel).text.toString())
    }

    @Test
    fun aLinkInTheMessageOpensInACustomTab() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // The wait gives up after 1000 rounds of about 10 ms without failing. A nav host that
        // never lands makes the later lookups fail instead.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val json = """{"id": "c1", "block_type": "feed_inline", "embedded_block_data": {
            "content": {"level": 1, "title_text": "Anna", "message": "Slides: https://example.org/slides"}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        // The block is put in the landing fragment's view inside the real activity, so an activity
        // started from the link is recorded by that activity's shadow.
        val container = navHost.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        val creator = info.newBlockCreator.createNewBlockView(container, 1).setupBlockView() as InlineBlockCreator
        val comment = creator.getViewHolder().tvComment
        container.addView(creator.getViewHolder().blockView)

        val text = comment.text as Spanned
        // The message is expected to come back as a Spanned with exactly one clickable span for
        // the URL. single() fails on zero or several.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(comment)

        // nextStartedActivity returns the intent the activity launched. A custom tab opens as an
        // ACTION_VIEW intent carrying the URL as its data.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/slides"), started.data)
    }

    @Test
    fun noticesInsertUpdateAndRemoveComments() {
        // reload_on names the "feed" notice, which registerReloadTriggers subscribes this block
        // to.
        val json = """{"id": "c1", "block_type": "feed_inline", "reload_on": {"timers_and_in_app_notices": ["feed"]},
            "embedded_block_data": {"content": {"level": 1, "title_text": "Anna", "message": "Hello",
                "inline_blocks": [{"id": "c2", "block_type": "feed_inline", "embedded_block_data": {
                    "content": {"level": 2, "title_text": "Bo", "message": "First"}}}]}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val creator = info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView().registerReloadTriggers() as InlineBlockCreator
        val holder = creator.getViewHolder()
        parent.addView(holder.blockView)
        activity.setContentView(parent)
        // Each notice runs the postnotification function with name "feed", executed with a bare,
        // unattached Fragment. The idle then applies the block's reaction before the assertions.
        fun notice(data: Map<String, Any>) {
            FunctionFactory.fromMap(mapOf("method" to "postnotification",
                "params" to mutableMapOf<String, Any>("name" to "feed", "data" to data))).build().execute(Fragment())
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Children without a tvComment, such as other inner views, are skipped, so only answer
        // texts are compared.
        fun comments() = (0 until holder.llInnerBlocks.childCount).mapNotNull {
            holder.llInnerBlocks.getChildAt(it).findViewById<TextView>(R.id.tvComment)?.text?.toString()
        }

        // Inserting c3 into target c1 adds it after the existing answer, giving First then Second.
        notice(mapOf("blocks:insert" to listOf(mapOf("target" to "c1", "block" to mapOf("id" to "c3",
            "block_type" to "feed_inline", "embedded_block_data" to mapOf("content" to mapOf("level" to 2, "message" to "Second")))))))
        assertEquals(listOf("First", "Second"), comments())
        // The update targets c1 itself, so its own message changes, not an answer's.
        notice(mapOf("blocks:update" to listOf(mapOf("target" to "c1", "updates" to mapOf("content" to mapOf("message" to "Edited"))))))
        assertEquals("Edited", holder.tvComment.text.toString())
        notice(mapOf("blocks:remove" to listOf(mapOf("target" to "c2"))))
        // The block stops listening for notices once the removal has been applied, so later tests'
        // notices do not reach it.
        creator.unregisterFromChanges()
        assertEquals(listOf("Second"), comments())
    }

    @Test
    fun aFailedLoadOfEarlierAnswersCrashesNothing() {
        // previous_page together with a load_previous action makes the block show a load-more
        // view, found below by its LoadMoreInnerBlocks tag.
        val json = """{"id": "c1", "block_type": "feed_inline", "embedded_block_data": {
            "content": {"level": 1, "message": "Hello", "previous_page": {"before": "c2"}},
            "actions": {"load_previous": {"label": "Earlier answers", "path": "feed/previous"}}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = (info.newBlockCreator.createNewBlockView(FrameLayout(activity), 1).setupBlockView() as InlineBlockCreator).getViewHolder()
        // The runner throws IOException on every script, so the load of earlier answers always
        // fails.
        val executor = AppScriptsExecutor(activity, localRunner = { throw IOException("offline") })
        val scripts = DatadogUserInfoProvider::class.java.getDeclaredField("scriptsExecutor\$delegate")
            .apply { isAccessible = true }.get(null)
        val value = scripts.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val before = value.get(scripts)
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        // Errors that reach the test thread's uncaught-exception handler are collected instead of
        // ending the run. An exception thrown straight out of performClick or idle would still
        // fail the test.
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, error -> crashes += error }
        value.set(scripts, executor)
        try {
            holder.llInnerBlocks.findViewWithTag<View>("LoadMoreInnerBlocks").performClick()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            value.set(scripts, before)
            // The earlier handler is put back along with the executor, so later tests report
            // crashes as usual.
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun aCommentShownAgainWithoutItsVideoKeepsNoneOfIt() {
        // Builds a level-1 feed_inline block around the given content fields, so both bindings
        // share id c1.
        fun info(content: String) = ObjectMapperFactory.getObjectMapper().readValue(
            """{"id": "c1", "block_type": "feed_inline", "embedded_block_data": {"content": {"level": 1, $content}}}""",
            BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val creator = info(""""message": "Watch", "video_url": "videos/keynote.mp4"""").newBlockCreator
            .createNewBlockView(FrameLayout(activity), 1).setupBlockView() as InlineBlockCreator

        // The same creator, and so the same holder, is bound again with image-only content. This
        // is the case where views left over from the video binding could survive.
        creator.withUpdatedBlockInfo(info(""""message": "Look", "image_url": "c1/photo.png"""")).setupBlockView()

        val holder = creator.getViewHolder()
        // The rebinding must clear the video path, hide the play icon and drop the click listener
        // on the image layout.
        assertEquals(null, holder.videoUrlWithPath)
        assertEquals(View.GONE, holder.playFullScreenVideo.visibility)
        assertFalse(holder.imageLayout.hasOnClickListeners())
    }

    @Test
    fun aTappedImageOpensOnTheFullscreenImageScreen() {
        // The server is stopped in the finally block even when an assertion fails.
        val server = standInWithEvent()
        try {
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            var waited = 0
            while (navHost.navController.currentDestination?.id != R.id.fragment_home && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            val json = """{"id": "c1", "block_type": "feed_inline", "embedded_block_data": {
                "content": {"level": 1, "title_text": "Anna", "message": "Look", "image_url": "c1/photo.png"}}}"""
            val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
            val container = navHost.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
            val creator = info.newBlockCreator.createNewBlockView(container, 1).setupBlockView() as InlineBlockCreator
            container.addView(creator.getViewHolder().blockView)
            val image = creator.getViewHolder().ivImage
            waited = 0
            // The image's click listener is set only after posted work runs, so the test polls up
            // to 500 rounds until it appears.
            while (!image.hasOnClickListeners() && waited++ < 500) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            image.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.fragment_fullscreen_image, navHost.navController.currentDestination?.id)
            // The relative image_url is fetched under the event's attachment path, and exactly one
            // request for it is recorded.
            assertEquals(1, server.requests("spring-summit/attachment/c1/photo.png").size)
        } finally {
            server.stop()
        }
    }
}
