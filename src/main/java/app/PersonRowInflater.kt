package app

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.Themer
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.sisii16.R

class PersonRowInflater : RowInflater() {

    override fun applyTheme(holder: RowInflater.ViewHolder, info: BaseRowInfo) {
        holder as PersonViewHolder
        super.applyTheme(holder, info as PersonRowInfo)
        val themeNode: JsonNode = getThemeNode()
        val positionView = holder.positionView
        if (positionView != null) {
            Themer.applyTextStyle("body", positionView, themeNode, null)
        }
    }

    override fun loadImage(title: String?, imageView: ImageView?, info: BaseRowInfo?, defaultIcon: String?) {
        val personRowInfo = info as PersonRowInfo?
        if (imageView != null) {
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(defaultIcon)) {
                imageView.setImageBitmap(null)
            }

            imageView.visibility = View.VISIBLE
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null)
                return
            }

            val useLocalBadges = App.getInstance().usesLocalBadges()
            if (useLocalBadges && personRowInfo != null) {
                // background coloured after the row's badge colour
                val backgroundDrawable = BadgeBackgrounds.INSTANCE
                    .create(ColorParser.parse(personRowInfo.badgeColor))
                imageView.background = backgroundDrawable
            }
            val defaultIconUrl = if (TextUtils.isEmpty(defaultIcon))
                ImageLoader.resolveUrl("icon.nophoto/file.png", App.getInstance(), false)
            else
                ImageLoader.resolveUrl(defaultIcon, App.getInstance(), false)
            if (title == null || title.contains("icon.nophoto/file.png") && useLocalBadges) {
                // no image -> don't fetch
                return
            }

            ImageLoader.load(title, imageView, if (!useLocalBadges) defaultIconUrl else null, true, ImageLoadCallback())
        }
    }

    override fun bind(holder: RowInflater.ViewHolder, item: BaseRowInfo) {
        holder as PersonViewHolder
        item as PersonRowInfo
        super.bind(holder, item)
        val position = item.position
        val positionView = holder.positionView
        if (positionView != null) {
            if (!TextUtils.isEmpty(position)) {
                positionView.text = position
                positionView.visibility = View.VISIBLE
            } else {
                positionView.visibility = View.GONE
            }
        }
        val body = item.subtitle
        val subtitle = holder.subtitleView
        if (subtitle != null) {
            if (!TextUtils.isEmpty(body)) {
                subtitle.text = body
                subtitle.visibility = View.VISIBLE
            } else {
                subtitle.visibility = View.GONE
            }
        }
    }

    override fun createViewHolder(root: View): RowInflater.ViewHolder {
        val holder = PersonViewHolder(root)
        holder.titleView = root.findViewById<TextView>(R.id.title)
        holder.subtitleView = root.findViewById<TextView>(R.id.subtitle)
        holder.imageView = root.findViewById<BorderDrawable>(R.id.image)
        holder.badgeView = root.findViewById<TextView>(R.id.badge)
        holder.positionView = root.findViewById<TextView>(R.id.position)
        return holder
    }

    class PersonViewHolder(itemView: View) : RowInflater.ViewHolder(itemView) {
        var positionView: TextView? = null
    }
}
