/*
 * Themes and binds Session2RowInfo rows onto a view holder. applyTheme lets the base class theme
 * the row first. It then edits the row's theme node in place, swapping placeholder values for this
 * row's info values or removing unresolved ones, and only after that styles each view from the
 * node. bind fills texts and visibilities, and switches the tag and subtitle layout rules on
 * whether the row has a number. createHolder looks every view up by id; a view the layout lacks
 * stays null and the steps here skip it.
 */
package rows

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ResourceSchemaType as RowInflater
import com.fasterxml.jackson.databind.node.ObjectNode
import common.AppLogger
import com.prirero.android.helpers.Themer
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.sisii16.R

class Session2RowInflater : RowInflater<Session2RowInflater.ViewHolder, Session2RowInfo>() {
    override fun applyTheme(rowHolder: ViewHolder?, rowInfo: Session2RowInfo?) {
        // Both arguments are cast to non-null types, so a null holder or info throws here before
        // any theming.
        val holder = rowHolder as ViewHolder
        val info = rowInfo as Session2RowInfo
        super.applyTheme(holder, info)
        val node = row()

        // path and asText give an empty string when image_view or background_color is missing, so
        // neither branch runs then. Example: a value "{tag_color}" with info.backgroundColor
        // "#336699" becomes "#336699". With an empty info color it is removed, so no unresolved
        // placeholder reaches applyBackground.
        val backgroundColor = node.path("image_view").path("background_color").asText()
        if (!TextUtils.isEmpty(info.backgroundColor) && backgroundColor.contains("tag_color")) {
            // Reached only when background_color was found, so image_view exists; the cast needs
            // it to be a JSON object.
            val imageEditor = node.get("image_view") as ObjectNode
            imageEditor.put("background_color", info.backgroundColor)
        } else if (backgroundColor.contains("{")) {
            (node.get("image_view") as ObjectNode).remove("background_color")
        }

        // Same substitution for the tag's font color, keyed on the tag_font_color placeholder.
        val tagFontColor = node.path("tag").path("font_color").asText()
        if (!TextUtils.isEmpty(info.tagFontColor) && tagFontColor.contains("tag_font_color")) {
            val imageEditor = node.get("tag") as ObjectNode
            imageEditor.put("font_color", info.tagFontColor)
        } else if (tagFontColor.contains("{")) {
            (node.get("tag") as ObjectNode).remove("font_color")
        }

        // Same pattern for datetime._secondary.hidden, except a null datetimeHidden, not an empty
        // one, skips substitution; the removal branch also checks that both parent nodes exist
        // before casting.
        val hiddenProperty = node.path("datetime").path("_secondary").path("hidden").asText()
        if (info.datetimeHidden != null && hiddenProperty.contains("end_date_hidden")) {
            (node.get("datetime").get("_secondary") as ObjectNode).put("hidden", info.datetimeHidden)
        } else if (hiddenProperty.contains("{") && node.get("datetime") != null && node.get("datetime").get("_secondary") != null) {
            (node.get("datetime").get("_secondary") as ObjectNode).remove("hidden")
        }
        // Views are styled only after the substitutions above, so they read the edited values.
        if (holder.startView != null) {
            Themer.applyTextStyle("datetime", holder.startView!!, node, null)
        }
        if (holder.endView != null) {
            try {
                // The end view is styled from a sub-node of datetime chosen by the Secondary
                // suffix. If datetime is absent, get returns null and this throws; the catch logs
                // a warning and leaves the end view unthemed.
                Themer.applyTextStyle("datetime", holder.endView!!, node.get("datetime").path(Themer.SpecificThemeSelector.Secondary.suffix), null)
            } catch (e: Exception) {
                AppLogger.warn("unable to apply secondary on datetime")
            }

        }
        if (holder.tagView != null) {
            Themer.applyTextStyle("tag", holder.tagView!!, node, null)
        }
        if (holder.sideBar != null) {
            Themer.applyBackground("image_view", holder.sideBar!!, node, null)
        }
        if (holder.checkmark != null) {
            Themer.applyCheckmark(holder.checkmark!!, row())
        }
        if (holder.numberView != null) {
            Themer.applyTextStyle("tag", holder.numberView!!, node, null)
        }
        if (holder.expander != null) {
            Themer.applyExpander("title", holder.expander!!, node)
        }
        if (holder.separator != null) {
            Themer.applyBorders(holder.separator!!, node)
        }
    }

    override fun bind(rowHolder: ViewHolder?, rowInfo: Session2RowInfo?) {
        val holder = rowHolder as ViewHolder
        val info = rowInfo as Session2RowInfo
        super.bind(holder, info)

        val start = info.start
        val end = info.end
        val number = info.number
        val tag = info.tag
        val checkmark = info.checkmark

        val titleView = holder.title
        val subtitleView = holder.subtitle

        // A one-line title leaves room for two subtitle lines, while a wrapped title limits it to
        // one. lineCount reflects the title's current layout and is 0 before one exists, which
        // also gives one line.
        if (titleView != null && subtitleView != null) {
            if (titleView.lineCount == 1) {
                subtitleView.maxLines = 2
            } else {
                subtitleView.maxLines = 1
            }
        } else if (subtitleView != null) {
            subtitleView.maxLines = 1
        }

        if (holder.startView != null) {
            // A view without text is GONE and shown again when a later row has text; a theme's
            // hide is applied after bind. The same applies to the end and tag views below.
            if (!TextUtils.isEmpty(start)) {
                holder.startView!!.text = start
                holder.startView!!.visibility = View.VISIBLE
            } else {
                holder.startView!!.visibility = View.GONE
            }
        }

        if (holder.endView != null) {
            if (!TextUtils.isEmpty(end)) {
                holder.endView!!.text = end
                holder.endView!!.visibility = View.VISIBLE
            } else {
                holder.endView!!.visibility = View.GONE
            }
        }

        if (holder.tagView != null) {
            if (!TextUtils.isEmpty(tag)) {
                holder.tagView!!.text = tag
                holder.tagView!!.visibility = View.VISIBLE
            } else {
                holder.tagView!!.visibility = View.GONE
            }
        }

        // Text is set even when number is empty or null; this view's visibility is never changed
        // here.
        if (holder.numberView != null) {
            holder.numberView!!.text = number
        }

        // A row with a number hides the hours layout, puts the tag under the title and the
        // subtitle beside the tag. A row without one shows the hours layout again and drops both
        // rules.
        if (!TextUtils.isEmpty(number)) {
            if (holder.hoursLayout != null) {
                holder.hoursLayout!!.visibility = View.GONE
            }

            if (holder.tagView != null) {
                // The cast requires the tag's parent to be a RelativeLayout, else
                // ClassCastException. The rules are added here and removed for rows without a number.
                var lp = holder.tagView!!.layoutParams as RelativeLayout.LayoutParams
                lp.addRule(RelativeLayout.BELOW, R.id.title)
                holder.tagView!!.layoutParams = lp

                if (subtitleView != null) {
                    lp = subtitleView.layoutParams as RelativeLayout.LayoutParams
                    lp.addRule(RelativeLayout.RIGHT_OF, R.id.tag)
                    subtitleView.layoutParams = lp
                }
            }

        } else {
            if (holder.hoursLayout != null) {
                holder.hoursLayout!!.visibility = View.VISIBLE
            }

            // Unlike the number branch, the safe cast skips removal when the tag is absent or its
            // parent is not a RelativeLayout; removeRule needs API 17.
            val tagLp = holder.tagView?.layoutParams as? RelativeLayout.LayoutParams
            if (tagLp != null) {
                tagLp.removeRule(RelativeLayout.BELOW)
                holder.tagView!!.layoutParams = tagLp

                // The subtitle rule is removed only together with the tag rule, mirroring the
                // number branch, which adds it only alongside the tag rule.
                val subLp = subtitleView?.layoutParams as? RelativeLayout.LayoutParams
                if (subLp != null) {
                    subLp.removeRule(RelativeLayout.RIGHT_OF)
                    subtitleView!!.layoutParams = subLp
                }
            }
        }

        // Any non-empty checkmark string shows the view; its content is not read.
        if (!TextUtils.isEmpty(checkmark)) {
            if (holder.checkmark != null) {
                holder.checkmark!!.visibility = View.VISIBLE
            }
        } else {
            if (holder.checkmark != null) {
                holder.checkmark!!.visibility = View.GONE
            }
        }


        if (holder.expander != null) {
            holder.expander!!.visibility = View.VISIBLE
        }
    }

    /**
     * Casts to nullable types let a missing id give null, but a view of another widget type under
     * the id throws ClassCastException.
     */
    override fun createHolder(view: View): ViewHolder {
        val holder = ViewHolder(view)
        holder.title = view.findViewById<View>(R.id.title) as TextView?
        holder.subtitle = view.findViewById<View>(R.id.subtitle) as TextView?
        holder.image = view.findViewById<View>(R.id.image) as ImageView?
        holder.badge = view.findViewById<View>(R.id.badge) as TextView?
        holder.startView = view.findViewById<View>(R.id.start) as TextView?
        holder.endView = view.findViewById<View>(R.id.end) as TextView?
        holder.tagView = view.findViewById<View>(R.id.tag) as TextView?
        holder.hoursLayout = view.findViewById<View>(R.id.layout_hours) as LinearLayout?
        holder.checkmark = view.findViewById<View>(R.id.checkmark) as ImageView?
        holder.expander = view.findViewById<View>(R.id.expander) as ImageView?
        holder.numberView = view.findViewById<View>(R.id.number) as TextView?
        holder.separator = view.findViewById(R.id.separator)
        holder.sideBar = view.findViewById(R.id.side_bar)
        return holder
    }

    /**
     * Extra views this row type themes and binds; all start null and are set only by createHolder.
     */
    class ViewHolder(view: View) : RowInflater.Holder(view) {
        var startView: TextView? = null
        var endView: TextView? = null
        var tagView: TextView? = null
        var numberView: TextView? = null
        var hoursLayout: LinearLayout? = null
        var checkmark: ImageView? = null
        var sideBar: View? = null
        var expander: ImageView? = null
        var separator: View? = null
    }
}
