package o

import android.graphics.Rect
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/**
 * Builds the row info for text rows, filling in the rendered "body" value.
 */
class TextRowInflater : RowInflater() {

    override fun buildRowInfo(rowData: RenderValues): BaseRowInfo {
        // Throws ClassCastException unless the base builder returns a TextRowInfo; the factories
        // below only ever produce one.
        val textRowInfo = super.buildRowInfo(rowData) as TextRowInfo
        textRowInfo.text = renderString(rowData, "body")
        return textRowInfo
    }

    override fun preCalculateRow(rowData: RenderValues): RowInfo {
        // Gives the same result as buildRowInfo: it goes through the base builder, not a base
        // pre-calculation, and then sets the body text.
        val textRowInfo = super.buildRowInfo(rowData) as TextRowInfo
        textRowInfo.text = renderString(rowData, "body")
        return textRowInfo
    }

    override fun createInfoObject(): RowInfo {
        // Starts with empty text; the body is filled in after the base builder runs.
        return TextRowInfo("")
    }

    public override fun createEmptyRowInfo(): BaseRowInfo {
        return TextRowInfo("")
    }

    /**
     * Holds the bounds of a window; compared by those bounds.
     */
    class WindowMetricsInfo private constructor(@JvmField var bounds: WindowGeometry.RectBounds) {

        constructor(bounds: Rect) : this(WindowGeometry.RectBounds(bounds))

        /**
         * Compares exact classes, so an instance is never equal to an object of any other class,
         * even with the same bounds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as WindowMetricsInfo
            return bounds == other.bounds
        }

        override fun hashCode(): Int {
            return bounds.hashCode()
        }

        override fun toString(): String {
            val bounds = this.bounds
            // Turns the bounds back into a Rect only so the output uses Rect's own text format.
            return "WindowMetrics { bounds: ${Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)} }"
        }
    }
}
