package com.prirero.android.homefeed

/** Makes the screen's search state from its nav doc (searchable: the search row; pull to refresh). */
internal class BlocksListStateHolderFactory(
    private val fragment: HomeFeedComposeFragment,
) : () -> HomeFeedComposeFragment.BlocksListStateHolder {
    override fun invoke() = HomeFeedComposeFragment.BlocksListStateHolder(
        fragment.navDoc?.isSearchable == true,
        fragment.navDoc?.isPullToRefreshEnabled == true,
    )
}
