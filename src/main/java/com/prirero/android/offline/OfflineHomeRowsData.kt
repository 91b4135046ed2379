/*
 * Returns the navigation rows of the given offline home state on each call, so a derived state
 * built on it sees the current rows.
 */
package com.prirero.android.offline

import com.prirero.android.spotmanmenu.rows.Row
import app.OfflineHomeState as SnackbarEvent

internal class OfflineHomeRowsData(
    private val event: SnackbarEvent
) : () -> List<Row>? {
    override fun invoke(): List<Row>? {
        // Returns event.navigationElements unchanged.
        return event.navigationElements
    }
}
