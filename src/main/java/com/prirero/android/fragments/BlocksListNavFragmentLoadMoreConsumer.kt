/*
 * Wraps a SourceLoader so a caller can mark it consumed with one suspending call.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the [SourceLoader] as consumed.
 */
class BlocksListNavFragmentLoadMoreConsumer(
    private val loader: SourceLoader
) {

    suspend fun consume() {
        loader.markConsumed()
    }
}
