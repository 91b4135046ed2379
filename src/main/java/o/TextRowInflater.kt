package o

import android.view.View
import android.widget.TextView

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.sisii16.R

class TextRowInflater : RowInflater<TextRowInfo, TextRowInflater.TextRowHolder>() {

    override fun createHolder(itemView: View): TextRowHolder {
        return TextRowHolder(itemView).apply {
            // body stays null when the layout has no R.id.body view, and bind and applyTheme then
            // leave it untouched.
            body = itemView.findViewById(R.id.body)
        }
    }

    override fun bind(holder: TextRowHolder, info: TextRowInfo) {
        super.bind(holder, info)
        holder.body?.text = info.text
        // Each part is hidden when its text is null or empty, so a row shows only the parts that
        // have content.
        holder.titleView?.let { ViewUtils.setVisible(it, !info.title.isNullOrEmpty()) }
        holder.subtitleView?.let { ViewUtils.setVisible(it, !info.subtitle.isNullOrEmpty()) }
        holder.body?.let { ViewUtils.setVisible(it, !info.text.isNullOrEmpty()) }
    }

    override fun applyTheme(holder: TextRowHolder, info: TextRowInfo) {
        super.applyTheme(holder, info)
        // Both the title and subtitle text themes target the body view, with subtitle applied
        // second.
        if (holder.body != null) {
            Themer.applyTextTheme(
                "title",
                holder.body ?: return,
                theme(),
                RowColors.defaultsFor(RowRenderType.TextRow)["title"] as ContrastModeColor?
            )
            Themer.applyTextTheme(
                "subtitle",
                holder.body ?: return,
                theme(),
                RowColors.defaultsFor(RowRenderType.TextRow)["subtitle"] as ContrastModeColor?
            )
        }
    }

    class TextRowHolder(rowView: View) : RowInflater.RowHolder(rowView) {
        var body: TextView? = null
    }
}
