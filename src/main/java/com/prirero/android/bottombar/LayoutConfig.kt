package com.prirero.android.bottombar

import o.CurrentEventProvider

/** The app's layout as app.CoreFragmentView reads it: the bottom navigation is shown only with a current event. */
object LayoutConfig {
    fun hidesBottomNavigation(): Boolean = !CurrentEventProvider.getInstance().hasCurrentEvent()
}
