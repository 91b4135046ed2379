/*
 * Error cases a paginated list reports when it has nothing to show.
 */
package com.prirero.android.fragments.paginatedlist

sealed class PaginatedListError : Throwable() {
  object NoData : PaginatedListError()
  object NoResultsForFilters : PaginatedListError()
  object NoResultsForSearchQuery : PaginatedListError()
}
