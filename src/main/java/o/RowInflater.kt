package o

import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import common.RowInfoCalculator

/**
 * A row inflater that also computes its rows (o.TextRowInflater): o.BaseRowInflater's inflating, binding and theming,
 * and common.RowInfoCalculator's row info from a row's values, made with this inflater's own row info class
 * (createInfoObject). RowRenderType names [Calculator] as the calculator of such a row type.
 */
abstract class RowInflater<I : BaseRowInfo, H : RowInflater.RowHolder> : BaseRowInflater<H, I>() {

    private val calculator = object : RowInfoCalculator<RowInfo>() {
        override fun createInfoObject(): RowInfo = this@RowInflater.createInfoObject()
    }

    /** Reads the doc's row templates (the calculator's part of setup). */
    fun initCalculator(doc: RenderableNavDoc, type: RowRenderType) {
        calculator.init(doc, type)
    }

    open fun createInfoObject(): RowInfo = BaseRowInfo()

    protected open fun createEmptyRowInfo(): BaseRowInfo = createInfoObject() as BaseRowInfo

    open fun buildRowInfo(rowData: RenderValues): BaseRowInfo = calculator.buildRowInfo(rowData)

    open fun preCalculateRow(rowData: RenderValues): RowInfo = calculator.preCalculateRow(rowData)

    fun renderString(rowData: RenderValues, key: String): String? = calculator.renderString(rowData, key)

    /** The theme of this row. */
    protected fun theme(): JsonNode = row()

    open class RowHolder(rowView: View) : BaseRowInflater.RowViewHolder(rowView) {
        val titleView: TextView? get() = title
        val subtitleView: TextView? get() = subtitle
    }

    /** The calculator of a row type whose inflater computes its rows: a new inflater of the type does it. */
    class Calculator : RowInfoCalculator<RowInfo>() {
        private lateinit var inflater: RowInflater<*, *>

        override fun init(doc: RenderableNavDoc, rowRenderType: RowRenderType) {
            super.init(doc, rowRenderType)
            inflater = rowRenderType.getInflater(doc) as RowInflater<*, *>
            inflater.initCalculator(doc, rowRenderType)
        }

        override fun createInfoObject(): RowInfo = inflater.createInfoObject()

        override fun buildRowInfo(values: RenderValues): BaseRowInfo = inflater.buildRowInfo(values)

        override fun preCalculateRow(values: RenderValues): RowInfo = inflater.preCalculateRow(values)
    }
}
