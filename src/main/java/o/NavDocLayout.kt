/*
 * Renders an enum nav document as a vertical stack of themed panels inside a scroll view. Rows are
 * gathered as headers first, then the elements not shown in the nav bar. In banner layout, a
 * single profile row is retyped and the theme gains a matching entry. RowsInfo turns the rows and
 * theme into panel views, which replace the content's children on each renderRows call.
 * Construction and each refresh re-bind the views and reapply the scroller background from the
 * current theme.
 */
package o

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.sisii16.R

class NavDocLayout(frg: EnumNavFragment, navDoc: EnumNavDoc, root: View) : NavHolder<EnumNavDoc, EnumNavFragment>(frg, navDoc, root) {

    /**
     * Looks up the scroller and content views once; views hands this holder to the base class.
     */
    private val viewHolder: ViewHolder = ViewHolder(rootView())

    private val rowsInfo = RowsInfo()

    override val views: NavHolder<*, *>.Views
        get() = viewHolder

    init {
        super.bindViews()

        Themer.applyBackground("view", viewHolder.scroller, ThemeHelper.getInstance().getTheme().getNav(this.navDoc), ContrastModeColor.Background4)
    }

    fun renderRows() {
        var navScheme = ThemeHelper.getInstance().getTheme().getNav(navDoc)

        val rows = ArrayList<RowNavDoc>()

        // header rows go first
        rows.addAll(navDoc!!.headers)

        // then the rows that are not shown in the nav bar
        val body = rowsOutsideNavBar(navDoc)
        // Example: body rows A (profilerow_nav) and B make A profile_new_row_nav. With two
        // profilerow_nav rows, neither is retyped, but the theme entry below is still added.
        if (navDoc!!.isBannerLayoutEnabled) {
            markProfileRow(body)

            // the new profile row type uses the theme of the profile row
            navScheme = (navScheme as ObjectNode).set<JsonNode>("profile_new_row_nav", navScheme.get("profilerow_nav"))
        }

        rows.addAll(body)

        // Panels follow the order of rows: headers first, then the body rows in element order.
        val panels = rowsInfo.createPanels(rows, navScheme)

        // at the end, add panels to UI
        viewHolder.content.removeAllViews()
        for (panel in panels) {
            viewHolder.content.addView(panel)
        }
    }

    override fun bindViews() {
        super.bindViews()
        Themer.applyBackground("view", viewHolder.scroller, ThemeHelper.getInstance().getTheme().getNav(navDoc), ContrastModeColor.Background4)
    }

    /**
     * Order: base refresh, rebuild the panels, then re-bind the views and reapply the background
     * from the current theme.
     */
    override fun refresh() {
        super.refresh()
        renderRows()
        super.bindViews()
        Themer.applyBackground("view", viewHolder.scroller, ThemeHelper.getInstance().getTheme().getNav(navDoc), ContrastModeColor.Background4)
    }

    inner class ViewHolder(view: View) : Views(view) {
        val scroller: ScrollView = view.findViewById(R.id.scroller)
        val content: LinearLayout = view.findViewById(R.id.content)
    }

    companion object {

        /**
         * Returns an empty list for a null document; otherwise the elements are cast unchecked and
         * filtered, keeping their order.
         */
        @Suppress("UNCHECKED_CAST")
        private fun rowsOutsideNavBar(doc: EnumNavDoc?): List<SpotManRowNavDoc> {
            if (doc == null) {
                return emptyList()
            }
            return (doc.elements!! as List<SpotManRowNavDoc>)
                    .filter { row -> !row.isInNavBar }
        }

        /**
         * Matches the render type case-sensitively. Exactly one match is retyped; with no match
         * nothing changes, and a second match returns early so no row is retyped.
         */
        private fun markProfileRow(documents: List<SpotManRowNavDoc>) {
            // search for doc with the profile row render type
            var profileRow: SpotManRowNavDoc? = null

            // do not allow more than one profile row
            for (row in documents) {
                if (row.renderInfo.rowNavRenderType.equals("profilerow_nav", ignoreCase = false)) {
                    if (profileRow == null) {
                        profileRow = row
                    } else {
                        return
                    }
                }
            }

            // if there is profile row found, mark it as new profile row
            profileRow?.renderInfo?.rowNavRenderType = "profile_new_row_nav"
        }
    }
}
