package com.prirero.android.models.actions

import com.prirero.android.models.AppScriptInfo

/**
 * A button of a screen's navigation bar (a nav doc's nav_bar_actions): its title and the app
 * script it runs (path and params, e.g. "feed-ui/create-post").
 */
open class NavigationBarAction(
    val title: String? = null
) : AppScriptInfo() {
    companion object {
        private const val serialVersionUID = 1L
    }
}
