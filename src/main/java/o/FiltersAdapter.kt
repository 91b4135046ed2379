package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/**
 * The remote filters' list: a group per facet (its name), a checkable row per value the facet offers, checked when
 * it is picked. A group shown with no selection yet is announced through [onGroupAdded]; a tapped value through
 * [onChildToggled] (facet, value). Outside the default appearance the texts take the contrast mode's colour.
 */
class FiltersAdapter(private val contrastModeHelper: ContrastModeHelper) : BaseExpandableListAdapter() {

    /** The facets and the values each offers. */
    var groups: List<Map.Entry<String, List<String>>> = emptyList()

    /** The facets and the values picked in each. */
    var children: List<Map.Entry<String, List<String>>> = emptyList()

    var onGroupAdded: ((String) -> Unit)? = null
    var onChildToggled: ((String, String) -> Unit)? = null

    private fun picked(key: String): List<String>? = children.firstOrNull { it.key == key }?.value

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int = groups[groupPosition].value.size

    override fun getGroup(groupPosition: Int): Any = groups[groupPosition].key

    override fun getChild(groupPosition: Int, childPosition: Int): Any = groups[groupPosition].value[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false) as TextView
        val key = groups[groupPosition].key
        view.text = key
        applyTextColor(view)
        if (picked(key) == null) {
            onGroupAdded?.invoke(key)
        }
        return view
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        val view = convertView as? CheckedTextView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        val key = groups[groupPosition].key
        val value = groups[groupPosition].value[childPosition]
        view.text = value
        view.isChecked = picked(key)?.contains(value) == true
        applyTextColor(view)
        view.setOnClickListener { onChildToggled?.invoke(key, value) }
        return view
    }

    private fun applyTextColor(view: TextView) {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            view.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
        }
    }
}
