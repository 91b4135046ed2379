package com.prirero.android.bottombar

import android.view.View
import o.InitialPadding
import o.setContent

/**
 * Fills a (View, setContent, InitialPadding) callback slot; all three arguments are ignored.
 */
internal object BottomNavigationNavFragmentOnViewCreated : (View, setContent, InitialPadding) -> Unit {

    override fun invoke(view: View, content: setContent, padding: InitialPadding) {
        // Intentionally does nothing.
    }
}
