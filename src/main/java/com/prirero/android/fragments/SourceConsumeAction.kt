/*
 * A callable wrapper that marks the given source loader as consumed each time it is invoked.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class SourceConsumeAction(private val loader: SourceLoader) {
    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
