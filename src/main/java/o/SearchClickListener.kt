/*
 * A click forwards to the search bar's listener and ignores the clicked view.
 */
package o

import android.view.View
import common.PdfToolbar as SearchBar

class SearchClickListener(
    private val searchBar: SearchBar
) : View.OnClickListener {

    override fun onClick(view: View) {
        searchBar.listener.onSearchClicked()
    }
}
