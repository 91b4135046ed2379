package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/**
 * Delegates straight to the loader and adds no error handling.
 */
internal suspend fun markSourceConsumed(loader: SourceLoader) {
    loader.markConsumed()
}
