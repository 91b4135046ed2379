package ui

import o.HomeFeedUiState

/** The home feed's UI state as its pull-to-refresh reads it. */
typealias HomeFeedState = HomeFeedUiState

val HomeFeedUiState.isRefreshing: Boolean get() = refreshing
