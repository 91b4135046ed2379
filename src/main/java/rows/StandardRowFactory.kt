/*
 * Generic row factory that fills a BaseRowInfo's common fields from render values. preCalculateRow
 * delegates to the open populateRow. populateRow takes the base class's precalculated row, then
 * sets title, images and swipe actions on it.
 */
package rows

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.image.ScaleMode
import common.RowInfoCalculator as BaseRowFactory

open class StandardRowFactory<I : BaseRowInfo> : BaseRowFactory<I>() {

    override fun createInfoObject(): RowInfo {
        return newRowInfo()
    }

    override fun preCalculateRow(values: RenderValues): I {
        return populateRow(values)
    }

    open fun populateRow(values: RenderValues): I {
        // super is required because preCalculateRow here calls populateRow, so an unqualified call
        // would loop.
        val row = super.preCalculateRow(values) as BaseRowInfo
        row.title = renderString(values, "title")
        row.subtitle = renderString(values, "subtitle")
        row.badge = renderString(values, "badge")
        row.img = renderString(values, "img")
        row.placeHolder = renderString(values, "placeholder_img")
        row.imageScaleMode = ScaleMode.parse(renderString(values, "img_scale_mode"))
        row.backgroundImage = renderString(values, "background_img")
        // Swipe actions are set only when the key is present. Jackson converts the raw value to a
        // list and throws IllegalArgumentException if its shape does not match.
        val originalSwipeActions = values.get("swipe_actions")
        if (originalSwipeActions != null) {
            row.swipeActions = ObjectMapperFactory.getObjectMapper().convertValue(originalSwipeActions, object : TypeReference<List<SwipeAction>>() {

            })
        }
        return row as I
    }

    override fun newRowInfo(): I {
        return BaseRowInfo() as I
    }
}
