/*
 * Declares contracts: a Renderer draws into a Compose content draw scope, View lists screen
 * operations, and Presenter handles attach, detach and query submission.
 */
package o

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface Renderer {
    fun draw(scope: ContentDrawScope)

    interface View {
        fun showInputText()
        fun hideInputText()
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun showToastMessage(message: String?)
        fun showProgressBar()
        fun hideProgressBar()
        fun enableButtons()
        fun disableButtons()
        fun closeView()

        // An empty type; submit takes a value of it along with the query.
        interface Source {
        }
    }

    interface Presenter {
        fun onAttach()
        fun onDetach()
        fun submit(query: String, source: View.Source)
    }
}
