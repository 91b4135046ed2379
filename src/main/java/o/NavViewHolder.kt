package o

import android.view.View
import androidx.fragment.app.Fragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import shared.NavView

/**
 * The view of a nav screen whose rows the user filters (FilterableNavFragment's view): a shared.NavView that
 * applies the picked filter choices to its rows.
 */
abstract class NavViewHolder<ND : NavDoc, F : Fragment>(fragment: F, navDoc: ND, rootView: View) :
    NavView<ND, F>(fragment, navDoc, rootView) {

    /** Shows only the rows that match the checked choices of the document's filters (all rows when none is checked). */
    abstract fun applyFilters(filtersDocument: FiltersDocument?)
}
