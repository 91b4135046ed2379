package com.prirero.android.homefeed

/**
 * Writes each query into the flow unchanged, replacing the previous value.
 */
internal class CollapsingToolbarQueryHandler(
    private val values: HomeFeedComposeFragment.BlocksListStateHolder
) : (String) -> Unit {
    override fun invoke(query: String) {
        values.flow.set(query)
    }
}
