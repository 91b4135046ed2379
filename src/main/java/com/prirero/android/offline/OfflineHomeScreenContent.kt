/*
 * Fills a lazy list with one item per navigation row of the offline home state. The rows are read
 * through a derived state, and that same state object is given to every item so it can tell which
 * row is last. rowsOf casts the state's value back to a row list.
 */
package com.prirero.android.offline

import com.prirero.android.spotmanmenu.rows.Row
import o.AnimationHost
import common.DerivedStates
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import app.OfflineHomeState as SnackbarEvent
import common.TrackedComposableLambda
import o.update

internal class OfflineHomeScreenContent(
    private val event: SnackbarEvent,
    private val action: View
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val rowsState = DerivedStates.derivedStateOf(OfflineHomeRowsData(event))
        // The derived value is cast to a non-null list, so a null event.navigationElements would fail here.
        val list: List<Row> = rowsState.value as List<Row>
        val hostView = action
        val size = list.size
        val items = OfflineHomeItemsContentProvider(list)

        val content = OfflineHomeItemsContent(
            list,
            rowsState,
            hostView
        )

        val itemContent = TrackedComposableLambda(-1091073711, true)
        itemContent.update(content)

        // The null key means items are identified by their position in the list.
        scope.items(size, null, items, itemContent)
    }

    companion object {
        @JvmStatic
        fun rowsOf(state: AnimationHost<*>): List<Row> = state.value as List<Row>
    }
}
