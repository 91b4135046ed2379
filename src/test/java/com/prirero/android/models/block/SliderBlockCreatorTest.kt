/*
 * Reads a slider block from JSON and builds it through the same creator chain as the other blocks.
 * It then checks that the view id is the one passed, that auto_sliding_millis reaches
 * sliderConfig, that the pager gets a SliderBlockAdapter and that the page_control colours reach
 * the indicator.
 */
package com.prirero.android.models.block

import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.prirero.android.adapters.listviews.SliderBlockAdapter
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The slider block: read from JSON, it builds its creator, which binds the pager to its page adapter and the
 * page indicator, and themes the indicator from the block's theme.
 */
@RunWith(RobolectricTestRunner::class)
class SliderBlockCreatorTest {

    @Test
    fun sliderBlockInfoBuildsItsCreatorAndView() {
        val json = """{"id": "s1", "block_type": "slider", "embedded_block_data": {
            "slider_config": {"auto_sliding_millis": 3000},
            "block_theme": {"page_control": {"tint_color": "#ff0000ff", "circle_color": "#ff00ff00"}}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))

        // The assertions follow the chain with no looper idle, so these values are set during the
        // chain itself.
        val creator = info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView().themeBlockView()

        val holder = (creator as SliderBlockCreator).getViewHolder()
        assertEquals(1, holder.blockView.id)
        assertEquals(3000L, creator.sliderConfig!!.autoSlidingMillis)
        assertTrue(holder.viewPager.adapter is SliderBlockAdapter)
        // tint_color becomes fillColor and circle_color becomes strokeColor; an ARGB hex literal
        // above Int.MAX_VALUE is a Long in Kotlin, hence toInt() to compare it with the Int
        // colour.
        assertEquals(0xff0000ff.toInt(), holder.pageIndicator.fillColor)
        assertEquals(0xff00ff00.toInt(), holder.pageIndicator.strokeColor)
    }
}
