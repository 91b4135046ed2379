package common

import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.sisii16.R

/** The filter screen's views (filters_fragment) and the contrast mode they are drawn in. */
class FiltersViewHolder(root: ViewGroup) {
    @JvmField
    val binding = Binding(root)

    @JvmField
    val contrastHelper = ContrastModeHelper()

    /** The expanded groups, kept while the screen is left. */
    var expandedGroups: List<Int> = emptyList()
        private set

    fun saveState() {
        val list = binding.filtersList
        val count = list.expandableListAdapter?.groupCount ?: 0
        expandedGroups = (0 until count).filter { list.isGroupExpanded(it) }
    }

    class Binding(@JvmField val root: View) {
        @JvmField
        val filtersList: ExpandableListView = root.findViewById(R.id.filters_list)
    }
}
