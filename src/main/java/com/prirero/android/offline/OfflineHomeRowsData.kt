package com.prirero.android.offline

import com.prirero.android.spotmanmenu.rows.Row
import common.SnackbarEvent

internal class OfflineHomeRowsData(
    private val event: SnackbarEvent
) : () -> List<Row>? {
    override fun invoke(): List<Row>? {
        // Returns event.data unchanged, so it may be null.
        return event.data
    }
}
