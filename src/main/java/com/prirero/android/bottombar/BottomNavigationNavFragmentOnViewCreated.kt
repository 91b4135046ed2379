package com.prirero.android.bottombar

import android.view.View
import androidx.core.view.WindowInsetsCompat
import o.InitialPadding

/**
 * Fills a (View, WindowInsetsCompat, InitialPadding) callback slot; all three arguments are ignored.
 */
internal object BottomNavigationNavFragmentOnViewCreated : (View, WindowInsetsCompat, InitialPadding) -> Unit {

    override fun invoke(view: View, insets: WindowInsetsCompat, padding: InitialPadding) {
        // Intentionally does nothing.
    }
}
