/*
 * Wraps the home feed content in a pull-to-refresh container whose spinner follows the feed
 * state's refreshing flag. A pull either clears the search or reruns the holder's query through
 * the fragment's view model. Pulling works only while holder.iconVisible is true, and the content
 * itself is drawn by the fragment's HomeFeedContent.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ui.HomeFeedState
import ui.isRefreshing

/**
 * logger holds the HomeFeedState, which is read for isRefreshing and also handed to the content.
 */
internal class HomeFeedOnCreateView2(
    private val logger: HomeFeedState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // The spinner sits 56 dp below the top, and the indicator gets the same trigger distance
        // the container uses.
        SwipeRefresh(
            state = rememberSwipeRefreshState(logger.isRefreshing),
            onRefresh = {
                // Without a query the feed is reloaded, otherwise the current search runs again
                when (holder.query.isEmpty()) {
                    true -> fragment.viewModel.clearSearch()
                    else -> fragment.viewModel.search(holder.query, true)
                }
            },
            swipeEnabled = holder.iconVisible,
            indicatorPadding = PaddingValues(top = 56.dp),
            indicator = { refreshState, trigger ->
                SwipeRefreshIndicator(state = refreshState, refreshTriggerDistance = trigger)
            }
        ) {
            fragment.HomeFeedContent(logger, holder, currentComposer, 0)
        }
    }
}
