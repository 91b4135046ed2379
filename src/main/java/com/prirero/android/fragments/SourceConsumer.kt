package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/**
 * Exposes one call that invokes markConsumed on the wrapped SourceLoader.
 */
class SourceConsumer(
    private val loader: SourceLoader
) {
    fun consume() {
        loader.markConsumed()
    }
}
