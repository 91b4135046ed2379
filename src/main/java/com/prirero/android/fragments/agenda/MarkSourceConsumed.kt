package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

/** Marks the loader's source as consumed. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun SourceLoader.markSourceConsumed(value: Any?) {
    // The passed value is ignored; only the consumed mark matters.
    markConsumed()
}
