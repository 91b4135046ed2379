package common

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.ds.sourceLoader
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import o.RowContrastColors

/**
 * Inflates the rows of a renderable nav doc (its RowRenderType's layout), binds a row info's values to the row's
 * views and themes them from the nav's theme (navJson) and the doc's row theme. RowRenderType makes one per doc and
 * calls init; the list adapters set navJson before each create and bind.
 */
open class RowInflater<H : RowInflater.RowHolder, I : BaseRowInfo> {

    protected var navDoc: RenderableNavDoc? = null
    protected var rowRenderType: RowRenderType? = null

    /** The nav's theme; the row theme is its "list_row" and row-type sections. */
    var navJson: JsonNode? = null

    open fun init(navDoc: RenderableNavDoc, rowRenderType: RowRenderType) {
        this.navDoc = navDoc
        this.rowRenderType = rowRenderType
    }

    /**
     * The doc's row: the first value its data source gives (a doc without a source renders its templates once, without
     * values), built by the doc's row info calculator; null when the source gives nothing or fails.
     */
    suspend fun fetchRowInfo(node: JsonNode?): BaseRowInfo? {
        val doc = navDoc ?: return null
        val loader = doc.sourceLoader
        val values = if (loader == null) emptyMap() else
            runCatching { loader.load<Map<String, Any?>>().filterNotNull().firstOrNull() }.getOrNull() ?: return null
        return doc.getRowInfoCalculator<BaseRowInfo>()?.buildRowInfo(RenderValues(values))
    }

    /** Inflates the row type's layout into the parent (not attached). */
    open fun createView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(rowRenderType!!.resourceId, parent, false)
    }

    @Suppress("UNCHECKED_CAST")
    open fun createHolder(view: View): H = RowHolder(view) as H

    /** Sets the row's texts, badge and image; views the layout lacks are skipped. */
    open fun bind(holder: H, info: I?) {
        setText(holder.title, info?.title)
        setText(holder.subtitle, info?.subtitle)
        holder.badge?.let { badge ->
            val text = info?.badge?.trim().orEmpty()
            badge.text = text
            badge.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        loadImage(holder.image, info?.img)
        loadImage(holder.backgroundImage, info?.backgroundImage)
    }

    /** Themes the row from theme(); in contrast mode its parts take the row type's contrast colours (o.RowContrastColors). */
    open fun applyTheme(holder: H, info: I?) {
        val row = theme()
        val colors = rowRenderType?.let { RowContrastColors.colorsFor(it) } ?: emptyMap()
        Themer.applyViewBackground(holder.itemView, row, colors["background"])
        holder.title?.let { Themer.applyTextStyle("title", it, row, colors["title"]) }
        holder.subtitle?.let { Themer.applyTextStyle("subtitle", it, row, colors["subtitle"]) }
        holder.badge?.let { Themer.applyTextStyle("badge", it, row, colors["badge"]) }
    }

    /** The row's theme: the nav's list_row and row-type sections merged with the doc's own row theme. */
    protected fun theme(): JsonNode {
        val override = navDoc?.rowThemeOverride ?: MissingNode.getInstance()
        return ThemeHelper.getInstance().getTheme().getRow(rowRenderType?.rowType, navJson ?: MissingNode.getInstance(), override)
    }

    protected fun setText(view: TextView?, text: String?) {
        view ?: return
        if (text.isNullOrEmpty()) {
            view.text = ""
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    protected open fun loadImage(imageView: ImageView?, url: String?) {
        imageView ?: return
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null)
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        Glide.with(imageView).load(url).into(imageView)
    }

    /** A row's views, found by their ids (null when the layout has none). */
    open class RowHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        val title: TextView? = rowView.findViewById(R.id.title)
        val subtitle: TextView? = rowView.findViewById(R.id.subtitle)
        val image: ImageView? = rowView.findViewById(R.id.image)
        val badge: TextView? = rowView.findViewById(R.id.badge)
        val backgroundImage: ImageView? = rowView.findViewById(R.id.backgroundImage)
    }
}
