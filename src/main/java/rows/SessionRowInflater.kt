/*
 * Themes and binds SessionRowInfo rows. applyTheme styles each present view from the row's theme
 * node after the base theming. bind sets the tag and start texts and colors the tag and track
 * indicator from the row's own color strings. It also shows the check image for registered rows.
 * Empty texts make views INVISIBLE, so they keep their space in the layout. createHolder finds
 * views by id; views the layout lacks stay null and are skipped.
 */
package rows

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ResourceSchemaType as RowInflater
import com.prirero.android.helpers.ThemeHelper
import common.Logger
import com.prirero.android.helpers.Themer
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo
import com.prirero.sisii16.R

class SessionRowInflater : RowInflater<SessionRowInflater.ViewHolder, SessionRowInfo>() {
    override fun applyTheme(rowHolder: ViewHolder?, info: SessionRowInfo?) {
        val holder = rowHolder as ViewHolder
        // info is cast to a non-null type before super runs, so a null info throws.
        super.applyTheme(holder, info as SessionRowInfo)
        val node = row()
        if (holder.tagView != null) {
            Themer.applyTextStyle("tag", holder.tagView!!, node, null)
        }
        if (holder.startView != null) {
            Themer.applyTextStyle("datetime", holder.startView!!, node, null)
        }
        if (holder.trackIndicator != null) {
            Themer.applyTheme("track_tag", holder.trackIndicator!!, node, null)
        }
        if (holder.checkImage != null) {
            Themer.applyCheckmark(holder.checkImage!!, node)
        }
        if (holder.expander != null) {
            Themer.applyExpander("title", holder.expander!!, node)
        }
        if (holder.separator != null) {
            // The separator is themed from the style node, not the row theme like the other views.
            Themer.applyBorders(holder.separator!!, nodeOrMissing())
        }
    }

    override fun bind(rowHolder: ViewHolder?, rowInfo: SessionRowInfo?) {
        val holder = rowHolder as ViewHolder
        val info = rowInfo as SessionRowInfo
        super.bind(holder, info)

        val tag = info.tag
        val tagColor = info.tagColor
        val tagTitleColor = info.tagTitleColor
        val tagBorderColor = info.tagBorderColor
        val trackIndicatorColor = info.trackIndicatorColor
        val node = row()

        if (holder.tagView != null) {
            if (!TextUtils.isEmpty(tag)) {
                holder.tagView!!.text = tag
                holder.tagView!!.visibility = View.VISIBLE
                // The tag is themed again with this row's tag, border and title colors, passed in
                // that order.
                Themer.applyThemeWithColors("tag", holder.tagView!!, node, tagColor, tagBorderColor, tagTitleColor)
            } else {
                holder.tagView!!.visibility = View.INVISIBLE
            }
        }

        val start = info.start
        if (holder.startView != null) {
            if (!TextUtils.isEmpty(start)) {
                holder.startView!!.text = start
                holder.startView!!.visibility = View.VISIBLE
            } else {
                holder.startView!!.visibility = View.INVISIBLE
            }
        }
        val themeHelper = ThemeHelper.getInstance()
        if (holder.trackIndicator != null) {
            // the track indicator color wins over the tag color
            if (!TextUtils.isEmpty(trackIndicatorColor)) {
                holder.trackIndicator!!.setBackgroundColor(themeHelper.parseColor(trackIndicatorColor, 0))
            } else if (!TextUtils.isEmpty(tagColor)) {
                holder.trackIndicator!!.setBackgroundColor(themeHelper.parseColor(tagColor, 0))
            } else {
                // With neither color, the background is cleared, so no color from an earlier bind
                // remains.
                holder.trackIndicator!!.background = null
            }
        }
        if (holder.checkImage != null) {
            // Hidden first, then shown only when registered parses as true. parseBoolean gives
            // true just for "true" in any letter case, and false for null or any other text such
            // as "yes".
            holder.checkImage!!.visibility = View.GONE
            try {
                val isChecked = java.lang.Boolean.parseBoolean(info.registered)

                if (isChecked) {
                    holder.checkImage!!.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Logger.error("Unable to parse boolean from registered string")
            }
        }
    }

    /**
     * Casts to nullable types let a missing id give null; a view of another type under the id
     * throws.
     */
    override fun createHolder(view: View): ViewHolder {
        val holder = ViewHolder(view)
        holder.title = view.findViewById<View>(R.id.title) as TextView?
        holder.subtitle = view.findViewById<View>(R.id.subtitle) as TextView?
        holder.image = view.findViewById<View>(R.id.image) as ImageView?
        holder.badge = view.findViewById<View>(R.id.badge) as TextView?
        holder.tagView = view.findViewById<View>(R.id.tag) as TextView?
        holder.startView = view.findViewById<View>(R.id.start) as TextView?
        holder.trackIndicator = view.findViewById(R.id.track_indicator)
        holder.checkImage = view.findViewById<View>(R.id.image_orange_check) as ImageView?
        holder.expander = view.findViewById<View>(R.id.expander) as ImageView?
        holder.separator = view.findViewById(R.id.separator)
        return holder
    }

    /**
     * The internal fields can be set only from this module; createHolder fills them.
     */
    class ViewHolder(view: View) : RowInflater.Holder(view) {
        internal var startView: TextView? = null
        internal var trackIndicator: View? = null
        internal var checkImage: ImageView? = null
        internal var tagView: TextView? = null
        internal var expander: ImageView? = null
        internal var separator: View? = null
    }
}
