/*
 * Renders text rows. It builds a TextRowInfo holding the rendered "body" string and binds it into
 * a holder whose body TextView is found when the holder is created. It hides title, subtitle and
 * body views whose text is null or empty, and styles the body. A nested class wraps window bounds
 * and compares instances by those bounds.
 */
package o

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import common.ViewUtils

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.sisii16.R
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import o.RowContrastColors as RowColors

class TextRowInflater : RowInflater<TextRowInfo, TextRowInflater.TextRowHolder>() {

    override fun createHolder(itemView: View): TextRowHolder {
        return TextRowHolder(itemView).apply {
            // findViewById yields null when the layout lacks R.id.body, so the body is
            // null-checked everywhere.
            body = itemView.findViewById(R.id.body)
        }
    }

    override fun bind(holder: TextRowHolder?, info: TextRowInfo?) {
        super.bind(holder, info)
        // Both arguments are required; a null one throws NullPointerException, but only after
        // super.bind has already run.
        holder!!
        info!!
        holder.body?.text = info.text
        // For example, a null or "" title hides the title view, while "Hello" shows it.
        holder.titleView?.let { ViewUtils.setVisible(it, !info.title.isNullOrEmpty()) }
        holder.subtitleView?.let { ViewUtils.setVisible(it, !info.subtitle.isNullOrEmpty()) }
        holder.body?.let { ViewUtils.setVisible(it, !info.text.isNullOrEmpty()) }
    }

    override fun applyTheme(holder: TextRowHolder?, info: TextRowInfo?) {
        super.applyTheme(holder, info)
        holder!!
        // Applies the title style and then the subtitle style to the same body view, each with the
        // TextRow contrast color under that key; nothing is styled when body is null.
        if (holder.body != null) {
            Themer.applyTextStyle(
                "title",
                holder.body ?: return,
                theme(),
                RowColors.colorsFor(RowRenderType.TextRow)["title"] as ContrastModeColor?
            )
            Themer.applyTextStyle(
                "subtitle",
                holder.body ?: return,
                theme(),
                RowColors.colorsFor(RowRenderType.TextRow)["subtitle"] as ContrastModeColor?
            )
        }
    }

    class TextRowHolder(rowView: View) : RowInflater.RowHolder(rowView) {
        var body: TextView? = null
    }

    override fun buildRowInfo(rowData: RenderValues): BaseRowInfo {
        // The cast expects super.buildRowInfo to return a TextRowInfo; any other type throws
        // ClassCastException.
        val textRowInfo = super.buildRowInfo(rowData) as TextRowInfo
        textRowInfo.text = renderString(rowData, "body")
        return textRowInfo
    }

    override fun preCalculateRow(rowData: RenderValues): RowInfo {
        // Produces the same info as buildRowInfo, also starting from super.buildRowInfo.
        val textRowInfo = super.buildRowInfo(rowData) as TextRowInfo
        textRowInfo.text = renderString(rowData, "body")
        return textRowInfo
    }

    override fun createInfoObject(): RowInfo {
        // Both factories start the row with an empty text.
        return TextRowInfo("")
    }

    public override fun createEmptyRowInfo(): BaseRowInfo {
        return TextRowInfo("")
    }

    /**
     * Holds the bounds of a window; compared by those bounds.
     */
    class WindowMetricsInfo private constructor(@JvmField var bounds: WindowGeometry.RectBounds) {

        /**
         * Converts an Android Rect into RectBounds for storage.
         */
        constructor(bounds: Rect) : this(WindowGeometry.RectBounds(bounds))

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as WindowMetricsInfo
            return bounds == other.bounds
        }

        override fun hashCode(): Int {
            // The hash uses only the bounds, so it stays consistent with equals.
            return bounds.hashCode()
        }

        override fun toString(): String {
            val bounds = this.bounds
            // A Rect is rebuilt here only for its string formatting.
            return "WindowMetrics { bounds: ${Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)} }"
        }
    }
}
