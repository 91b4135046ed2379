/*
 * Posts a tab selection event naming the row's title, or an empty title when that is null; the row
 * must be a TabBarItemRow.
 */
package com.prirero.android.offline

import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import o.NavigationEvent
import o.NavigationEvents as TabSelection

internal class OfflineHomeTabContent(private val row: Row) : () -> Unit {
    override fun invoke() {
        TabSelection.post(NavigationEvent.SelectByTitle((row as TabBarItemRow).title.orEmpty()))
    }
}
