package o

import android.view.View
import androidx.fragment.app.Fragment
import com.prirero.android.models.navdoc.NavDoc
import shared.NavView

/**
 * A nav screen's view (shared.NavView) that finds its views once in a Views holder; bindViews()
 * fills them again from the nav doc (subclasses add what they show and call it from refresh()).
 */
abstract class NavHolder<ND : NavDoc, F : Fragment>(fragment: F, navDoc: ND?, rootView: View) :
    NavView<ND, F>(fragment, navDoc, rootView) {

    /** The screen's views, found in its root view. */
    abstract val views: NavHolder<*, *>.Views

    /** Fills the views from the nav doc; the base shows nothing of its own. */
    open fun bindViews() {
    }

    /** The views of the screen, found once in its root view. */
    open inner class Views(val view: View)
}
