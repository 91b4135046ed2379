/*
 * Reads a card block from JSON into CardBlockInfo and builds its view in a fixed chain: the
 * creator from newBlockCreator, then createNewBlockView, setupBlockView and themeBlockView. Each
 * step returns the creator for the next step. The test then walks the built view tree through the
 * creator's view holder: the id given, the hidden placeholder, the two elements in JSON order and
 * the theme colour. A tap on the card must send one function broadcast whose target is a runscript
 * url holding the card action's path and params.
 */
package com.prirero.android.cardblock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The card block job (a scanned card's header): the card's block info, read from JSON, builds its creator, which
 * inflates the card, adds its elements, hides the placeholder, colours the card from its theme, and on a tap runs
 * the card's app script as a function url.
 */
@RunWith(RobolectricTestRunner::class)
class CardBlockCreatorTest {

    @Test
    fun cardBlockInfoBuildsItsCreatorAndView() {
        val json = """{"id": "b1", "block_type": "card", "embedded_block_data": {
            "card_block_theme": {"background_color": "#ff102030"},
            "card_block_action": {"action_path": "actions/open-document", "action_params": {"id": "s1"}},
            "elements": [{"element_type": "mediatext", "card_element_config": {"title": "Keynote", "subtitle": "Hall A"}},
                {"element_type": "text", "card_element_config": {"text": "Welcome", "alignment": "center"}}]}}"""
        // The app's ObjectMapper maps the snake_case JSON fields onto CardBlockInfo.
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, CardBlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The parent's context carries the app theme, which the inflated card views read.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))

        // The 1 passed here becomes the block view's id, checked below.
        val creator = info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView().themeBlockView()

        val holder = (creator as CardBlockCreator).getViewHolder()
        assertEquals(1, holder.blockView.id)
        assertEquals(View.GONE, holder.cardBlockPlaceholder.visibility)
        // The first card child is the mediatext element, and its first child holds the title then
        // the subtitle.
        val texts = (holder.blockCardLayout.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals("Keynote", (texts.getChildAt(0) as TextView).text.toString())
        assertEquals("Hall A", (texts.getChildAt(1) as TextView).text.toString())
        // The text element comes second, following its order in the elements array.
        val text = holder.blockCardLayout.getChildAt(1) as TextView
        assertEquals("Welcome", text.text.toString())
        // The mask keeps only the horizontal bits, so "center" must give CENTER_HORIZONTAL
        // whatever the vertical gravity is.
        assertEquals(Gravity.CENTER_HORIZONTAL, text.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        // "#ff102030" is read as ARGB, so the colour equals the int 0xff102030.
        assertEquals(0xff102030.toInt(), (holder.rootCardView as CardView).cardBackgroundColor.defaultColor)

        val targets = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets.add(intent.getStringExtra("target"))
            }
        }
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        holder.rootCardView.performClick()
        // LocalBroadcastManager delivers through the main looper, so the receiver gets the target
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        assertEquals(listOf("prirero://runscript?{\"path\":\"actions/open-document\",\"params\":{\"id\":\"s1\"}}"), targets)
    }
}
