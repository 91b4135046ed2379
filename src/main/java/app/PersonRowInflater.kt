/*
 * Binds person rows in a list. It creates a holder with an extra position view, shows or hides the
 * position and subtitle texts, styles the position text and loads the row image. bind and
 * applyTheme cast to PersonViewHolder and PersonRowInfo, which holds for holders made by
 * createHolder, the only holder type it builds.
 */
package app

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.sisii16.R
import o.BaseRowInflater as RowInflater
import o.BorderDrawable
import o.GesturesDetectorWrapper as ImageLoader
import o.ScheduledWriterCompanion as App

class PersonRowInflater : RowInflater<RowInflater.RowViewHolder, BaseRowInfo>() {

    override fun applyTheme(holder: RowInflater.RowViewHolder?, info: BaseRowInfo?) {
        // Throws ClassCastException for holders not built by createHolder.
        holder as PersonViewHolder
        super.applyTheme(holder, info as PersonRowInfo)
        val themeNode: JsonNode = row()
        val positionView = holder.positionView
        if (positionView != null) {
            // The position text takes the "body" style from the row's theme node.
            Themer.applyTextStyle("body", positionView, themeNode, null)
        }
    }

    override fun loadImage(title: String?, imageView: ImageView?, info: BaseRowInfo?, defaultIcon: String?) {
        val personRowInfo = info as PersonRowInfo?
        if (imageView != null) {
            // With neither a title nor a default icon the old bitmap is cleared, but loading still
            // continues below.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(defaultIcon)) {
                imageView.setImageBitmap(null)
            }

            imageView.visibility = View.VISIBLE
            // Rows tagged no_placeholder show no image at all, even when a title is present.
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null)
                return
            }

            val useLocalBadges = App.getInstance().usesLocalBadges()
            // With local badges the image gets a coloured background from the row's badge colour,
            // with 0 passed as the parse default.
            if (useLocalBadges && personRowInfo != null) {
                // background coloured after the row's badge colour
                val backgroundDrawable = BadgeBackgrounds.INSTANCE
                    .create(ThemeHelper.getInstance().parseColor(personRowInfo.badgeColor, 0))
                imageView.background = backgroundDrawable
            }
            // An empty default icon falls back to the no-photo asset.
            val defaultIconUrl = if (TextUtils.isEmpty(defaultIcon))
                ImageLoader.resolveUrl("icon.nophoto/file.png", isIcon = false)
            else
                ImageLoader.resolveUrl(defaultIcon, isIcon = false)
            // Reads as title == null || (contains && useLocalBadges): a null title always stops
            // here, while a no-photo title is still loaded when local badges are off.
            if (title == null || title.contains("icon.nophoto/file.png") && useLocalBadges) {
                // no image -> don't fetch
                return
            }

            // The fallback icon is passed as background only without local badges, since badge
            // rows already carry the coloured background.
            ImageLoader.loadImage(title, imageView, ImageLoadCallback(), backgroundUrl = if (!useLocalBadges) defaultIconUrl else null, useDiskCache = true)
        }
    }

    override fun bind(holder: RowInflater.RowViewHolder?, item: BaseRowInfo?) {
        holder as PersonViewHolder
        item as PersonRowInfo
        super.bind(holder, item)
        val position = item.position
        val positionView = holder.positionView
        if (positionView != null) {
            // An empty or null position sets the view to GONE, so it takes no space.
            if (!TextUtils.isEmpty(position)) {
                positionView.text = position
                positionView.visibility = View.VISIBLE
            } else {
                positionView.visibility = View.GONE
            }
        }
        val body = item.subtitle
        val subtitle = holder.subtitle
        if (subtitle != null) {
            if (!TextUtils.isEmpty(body)) {
                subtitle.text = body
                subtitle.visibility = View.VISIBLE
            } else {
                subtitle.visibility = View.GONE
            }
        }
    }

    override fun createHolder(root: View): RowInflater.RowViewHolder {
        val holder = PersonViewHolder(root)
        holder.title = root.findViewById<TextView>(R.id.title)
        holder.subtitle = root.findViewById<TextView>(R.id.subtitle)
        // The image is looked up as BorderDrawable, so the layout's image view must be that type.
        holder.image = root.findViewById<BorderDrawable>(R.id.image)
        holder.badge = root.findViewById<TextView>(R.id.badge)
        holder.positionView = root.findViewById<TextView>(R.id.position)
        return holder
    }

    /**
     * Adds only the position view; the other views come from the base holder.
     */
    class PersonViewHolder(itemView: View) : RowInflater.RowViewHolder(itemView) {
        var positionView: TextView? = null
    }
}
