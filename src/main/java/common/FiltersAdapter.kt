/*
 * Adapts a list of Filter objects to an ExpandableListView: each filter is a group headed by its
 * title, and each of its choice names is a checkable child row. Check state is never stored in the
 * rows: each bound child asks selectedChoices whether its child position is in the set under its
 * group position. Whoever edits that map must refresh the list for the change to show.
 */
package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.prirero.android.models.Filter
import com.prirero.android.patched.ArrayMap
import java.util.HashSet

/**
 * The filter screen's list: a group per filter (its title), a checkable row per choice, checked when its position
 * is in [selectedChoices] (group position to chosen child positions). [choiceMode] follows ListView's modes.
 */
class FiltersAdapter(
    private val context: Context?,
    private val filters: List<Filter>,
    @JvmField val selectedChoices: ArrayMap<Int, HashSet<Int>>
) : BaseExpandableListAdapter() {

    /**
     * 2 is the value of ListView's CHOICE_MODE_MULTIPLE; this class only holds the mode for others
     * to read.
     */
    @JvmField
    var choiceMode: Int = 2

    override fun getGroupCount(): Int = filters.size

    /**
     * A filter whose choicesName is null shows no children.
     */
    override fun getChildrenCount(groupPosition: Int): Int = filters[groupPosition].choicesName?.size ?: 0

    override fun getGroup(groupPosition: Int): Any? = filters[groupPosition].title

    /**
     * This indexes choicesName directly, so it relies on the list asking only for positions that
     * getChildrenCount allowed.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? =
        filters[groupPosition].choicesName[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Ids are positions, so they stay stable only while the filters and their choices keep their
     * order, which hasStableIds promises.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only when it is a TextView; otherwise the platform's one-line
        // expandable item layout is inflated, with the parent's context when no context was given.
        val view = convertView as? TextView ?: LayoutInflater.from(context ?: parent.context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false) as TextView
        view.text = filters[groupPosition].title
        return view
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        val view = convertView as? CheckedTextView ?: LayoutInflater.from(context ?: parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        view.text = getChild(groupPosition, childPosition) as? String
        // A group missing from the map counts as unchecked; for example, selectedChoices {0: {2}}
        // checks only child 2 of group 0.
        view.isChecked = selectedChoices.get(groupPosition)?.contains(childPosition) == true
        return view
    }

    companion object {
        const val TAG = "FiltersAdapter"
    }
}
