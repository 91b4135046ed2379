package app

import android.view.ViewGroup

/** A controller of a screen's views (app.FiltersViewController); [Views] holds the root they are looked up in. */
abstract class BaseViewController {
    open class Views(val root: ViewGroup)
}
