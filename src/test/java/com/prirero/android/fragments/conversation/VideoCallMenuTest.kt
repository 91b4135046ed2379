package com.prirero.android.fragments.conversation

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import core.VideoCallActivity
import o.CurrentEventProvider
import o.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Video calls (J15): a conversation that offers calls has a "Video call" item, which starts the call screen for it. */
@RunWith(RobolectricTestRunner::class)
class VideoCallMenuTest {

    @After
    fun clear() = CurrentEventProvider.getInstance().clear()

    @Test
    fun theVideoCallItemStartsTheCallOfTheConversation() {
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "ev1", "p1", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        )) {}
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

        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        val screen = navHost.childFragmentManager.primaryNavigationFragment as ConversationNavFragment
        val menu = screen.requireView().findViewById<Toolbar>(R.id.toolbar).menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == "Video call" }
        menu.performIdentifierAction(item.itemId, 0)

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, started.component?.className)
        assertEquals("conv-7", started.getStringExtra(VideoCallActivity.POST_ID_KEY))
    }
}
