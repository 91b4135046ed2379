/*
 * Feeds an expandable list of filter categories, where each group is a key with its option
 * strings, and draws each option's check mark from a separate selections list. Callers assign
 * groups and selections, and the list then asks for counts, ids and views by position. Header rows
 * show a translated title and a clear control that reports the group key through onClear. Option
 * rows report the key and value through onChildSelected. Nothing here changes groups or
 * selections, so a caller must update selections and refresh the list before check marks change.
 */
package app

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.sisii16.R
import o.TranslationProvider as LocalizationService

class FilterListAdapter(private val contrastModeHelper: ContrastModeHelper) :
        BaseExpandableListAdapter() {
    /**
     * Receives the group key when a header's clear area is tapped; while null, the tap does
     * nothing.
     */
    var onClear: ((String) -> Unit)? = null
    /**
     * Receives the group key and the tapped option string; while null, the tap does nothing.
     */
    var onChildSelected: ((String, String) -> Unit)? = null
    /**
     * Groups in display order; every position-based method indexes into this list, so a position
     * at or past its size throws.
     */
    var groups: List<Map.Entry<String, List<String>>> = listOf()
    /**
     * Checked options looked up by group key rather than by position, so their order need not
     * match groups; a key missing here leaves every option in that group unchecked.
     */
    var selections: List<Map.Entry<String, List<String>>> = listOf()

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = groups.get(groupPosition).value.size

    /**
     * The id is derived from the key string's hashCode, so the same key keeps the same id across
     * refreshes, matching hasStableIds.
     */
    override fun getGroupId(groupPosition: Int) = groups.get(groupPosition).key.hashCode().toLong()

    /**
     * Only the option string is hashed, not its group, so the same option text in two groups gives
     * the same id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) =
            groups.get(groupPosition).value.get(childPosition).hashCode().toLong()

    override fun getGroup(groupPosition: Int) = groups.get(groupPosition).key

    override fun getChild(groupPosition: Int, childPosition: Int) =
            groups.get(groupPosition).value.get(childPosition)

    override fun hasStableIds() = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
    ): View {
        // A recycled row is reused as is; parent is needed only when inflating, and the !! throws
        // if both views are null.
        val view = convertView ?: LayoutInflater.from(parent!!.context).inflate(
                R.layout.li_filter_header,
                parent,
                false
        )

        val key = groups.get(groupPosition).key

        Themer.applyViewBackground(
                view,
                NullNode.getInstance(),
                ContrastModeColor.Background3
        )

        val labelLabel = view.findViewById<TextView>(R.id.header_label)
        labelLabel.text = LocalizationService.getInstance().translate("nav_personlist.filters.$key")
        Themer.applyTextStyle(
                "",
                labelLabel,
                NullNode.getInstance(),
                ContrastModeColor.Foreground1
        )

        val clearLabel = view.findViewById<TextView>(R.id.label_clear)
        clearLabel.text = LocalizationService.getInstance().translate("filters.clear")
        Themer.applyTextStyle(
                "",
                clearLabel,
                NullNode.getInstance(),
                ContrastModeColor.Foreground1
        )
        // The listener goes on the clear label's container so the whole area responds to taps, and
        // none is set unless that container is a LinearLayout. The key is captured on each bind,
        // so a recycled row reports the group it now shows.
        val clearLabelParent = clearLabel.parent
        if (clearLabelParent is LinearLayout) {
            clearLabelParent.setOnClickListener {
                onClear?.invoke(key)
            }
        }

        return view
    }

    override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
    ): View {
        // The option layout's root must be a CheckedTextView, because both recycled and inflated
        // views are cast to it.
        val view = (convertView ?: LayoutInflater.from(parent!!.context).inflate(
                R.layout.li_filter_option,
                parent,
                false
        )) as CheckedTextView

        val key = groups.get(groupPosition).key
        val value = groups.get(groupPosition).value.get(childPosition)
        view.text = value
        view.contentDescription = value

        // Only a non-default appearance overrides the check mark tint, using Foreground1 and
        // falling back to white.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            view.checkMarkTintList =
                    ColorStateList.valueOf(
                            contrastModeHelper.getColor(
                                    ContrastModeColor.Foreground1,
                                    Color.WHITE
                            )
                    )
        }

        Themer.applyViewBackground(
                view,
                NullNode.getInstance(),
                ContrastModeColor.Background2
        )

        Themer.applyTextStyle(
                "",
                view,
                NullNode.getInstance(),
                ContrastModeColor.Foreground1
        )

        view.setOnClickListener {
            onChildSelected?.invoke(key, value)
        }

        // For example, selections holding city to [A, B] check rows A and B in the city group,
        // while a group absent from selections has every row unchecked.
        val currentSelections = selections.firstOrNull { it.key == key }?.value ?: listOf()
        view.isChecked = currentSelections.contains(value)

        return view
    }
}
