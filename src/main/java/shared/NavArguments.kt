package shared

import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * The arguments a nav screen reads (NavFragment's nav_doc, is_before_start, with_toolbar, show_nav_back and
 * fullscreen), for a nav screen that code adds itself (the scanner's result sheet adds the result's nav).
 */
object NavArguments {
    @JvmStatic
    fun create(navDoc: NavDoc, isBeforeStart: Boolean, withToolbar: Boolean, showNavBack: Boolean): Bundle = bundleOf(
        NavFragment.ARG_NAV_DOC to navDoc,
        NavFragment.ARG_IS_BEFORE_START to isBeforeStart,
        NavFragment.ARG_WITH_TOOLBAR to withToolbar,
        NavFragment.ARG_FULLSCREEN to navDoc.isFullscreen,
        NavFragment.ARG_SHOW_NAV_BACK to showNavBack,
        NavFragment.ARG_IS_HOME to false
    )
}
