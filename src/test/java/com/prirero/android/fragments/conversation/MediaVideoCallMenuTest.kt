/*
 * Checks under Robolectric that a conversation document with enable_video_calls set offers a
 * "Video call" toolbar item. Performing that item must start VideoCallActivity with the
 * conversation's id. The test waits for the landing destination, navigates by destination id with
 * NavArgsBuilder arguments, then drives the toolbar's menu directly rather than tapping a view.
 */
package com.prirero.android.fragments.conversation

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import core.VideoCallActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import shared.NavArgsBuilder

/** Video calls: a conversation with video calls on has a "Video call" menu item that starts the call's screen for it. */
@RunWith(RobolectricTestRunner::class)
class MediaVideoCallMenuTest {

    @Test
    fun theVideoCallItemStartsTheCallOfTheConversation() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "chat_1", "type": "conversation_nav", "chat_name": "Team", "enable_video_calls": true,
                "ds_context": {"conversation_id": "conv-7"}, "data_source": {"source_type": "Enum", "params": {}}}""",
            MessageNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        navHost.navController.navigate(R.id.to_fragment_conversation, NavArgsBuilder.build(doc, false, true))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ConversationNavFragment
        val menu = fragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu as MenuBuilder
        // first() throws if no item has the title "Video call", which fails the test.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Video call" }
        // With checkActivities on, Robolectric throws when an activity that is not declared in the
        // manifest is started.
        shadowOf(activity.application).checkActivities(true)
        menu.performItemAction(item, 0)

        // nextStartedActivity returns the most recent start recorded by the activity's shadow.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, started.component!!.className)
        // The POST_ID_KEY extra must carry conv-7 from ds_context.conversation_id, not the
        // document's _id, chat_1.
        assertEquals("conv-7", started.getStringExtra(VideoCallActivity.POST_ID_KEY))
    }
}
