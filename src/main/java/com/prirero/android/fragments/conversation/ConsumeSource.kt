/*
 * Marks the loader consumed by delegating to its markConsumed.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

suspend fun `consumeSource$_11`(sourceLoader: SourceLoader) {
    sourceLoader.markConsumed()
}
