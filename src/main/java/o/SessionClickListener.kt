/*
 * Forwards each click to SearchInputView.onSessionClick for the held search input, ignoring which
 * view was clicked.
 */
package o

import android.view.View

internal class SessionClickListener(private val searchInputView: SearchInputView) : View.OnClickListener {
    override fun onClick(view: View) = SearchInputView.onSessionClick(searchInputView)
}
