/*
 * Forwards each state emitted by the view model's flow to the fragment's handleState, inside the
 * collecting coroutine.
 */
package com.prirero.android.fragments.paginatedlist.filters

import kotlinx.coroutines.flow.FlowCollector
import o.RemoteFiltersState

internal class RemoteFiltersStateCollector(private val fragment: RemoteFiltersFragment) : FlowCollector<RemoteFiltersState> {
  override suspend fun emit(value: RemoteFiltersState) = fragment.handleState(value)
}
