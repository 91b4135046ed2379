package com.prirero.android.adapters.listviews

/** Told when a list has applied its filters: whether any row matched them. */
interface FilteringFinishedListener {
    enum class FilterResult {
        SOME_MATCH_FILTERS,
        NOTHING_MATCH_FILTERS
    }

    fun onFilteringFinished(filterResult: FilterResult)
}
