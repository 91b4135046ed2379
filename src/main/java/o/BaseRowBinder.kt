package o

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * A row inflater (o.BaseRowInflater) whose subclasses make their row's holder ([createViewHolder]) and add their
 * views' styles ([applyStyle], the base's applyTheme). The holders of o.RowAdapter are rows drawn over an image,
 * bound in steps: after the row's texts, the image ([bindImage]) and the border and overlay ([bindBorder]);
 * [config] is the row's theme entry, [getRowTemplate] the document whose templates render the row.
 */
abstract class BaseRowBinder : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun createHolder(view: View): RowViewHolder = createViewHolder(view)

    open fun createViewHolder(view: View): RowViewHolder = RowAdapter.RowHolder(view)

    override fun bind(viewHolder: RowViewHolder?, rowInfo: BaseRowInfo?) {
        if (viewHolder is RowAdapter.ViewHolder) bind(viewHolder, rowInfo) else super.bind(viewHolder, rowInfo)
    }

    open fun bind(viewHolder: RowAdapter.ViewHolder?, rowInfo: BaseRowInfo?) {
        super.bind(viewHolder, rowInfo)
        val holder = viewHolder as? RowAdapter.RowHolder ?: return
        rowInfo ?: return
        bindImage(holder, rowInfo)
        bindBorder(holder, rowInfo)
    }

    open fun bindImage(holder: RowAdapter.RowHolder, rowInfo: BaseRowInfo) {}

    open fun bindBorder(holder: RowAdapter.RowHolder, rowInfo: BaseRowInfo) {}

    override fun applyTheme(viewHolder: RowViewHolder?, rowInfo: BaseRowInfo?) = applyStyle(viewHolder, rowInfo)

    open fun applyStyle(viewHolder: RowViewHolder?, rowInfo: BaseRowInfo?) = super.applyTheme(viewHolder, rowInfo)

    fun getRowTemplate(): RenderableNavDoc = doc!!

    /** The row's theme entry ("banner_overlay_alpha", "background_color" ...). */
    protected fun config(): JsonNode = row()
}
