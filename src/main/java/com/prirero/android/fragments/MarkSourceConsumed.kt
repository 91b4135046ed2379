/*
 * Suspending wrapper that marks the given source loader as consumed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

internal suspend fun markSourceConsumed(source: SourceLoader) {
    source.markConsumed()
}
