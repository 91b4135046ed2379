package o

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * A row inflater (o.BaseRowInflater) that binds a row drawn over an image in steps its subclasses take part in:
 * after the row's texts, the image ([bindImage]) and the border and overlay ([bindBorder]); [config] is the row's
 * theme entry.
 */
abstract class BaseRowBinder : BaseRowInflater<RowAdapter.ViewHolder, BaseRowInfo>() {

    override fun createHolder(view: View): RowAdapter.ViewHolder = RowAdapter.RowHolder(view)

    override fun bind(viewHolder: RowAdapter.ViewHolder?, rowInfo: BaseRowInfo?) {
        super.bind(viewHolder, rowInfo)
        val holder = viewHolder as? RowAdapter.RowHolder ?: return
        rowInfo ?: return
        bindImage(holder, rowInfo)
        bindBorder(holder, rowInfo)
    }

    open fun bindImage(holder: RowAdapter.RowHolder, rowInfo: BaseRowInfo) {}

    open fun bindBorder(holder: RowAdapter.RowHolder, rowInfo: BaseRowInfo) {}

    /** The row's theme entry ("banner_overlay_alpha", "background_color" ...). */
    protected fun config(): JsonNode = row()
}
