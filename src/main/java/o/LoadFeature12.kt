package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the source loader as consumed.
 */
internal suspend fun loadFeature12(sourceLoader: SourceLoader) {
    // Only delegates to the loader; no emission or checks happen here.
    sourceLoader.markConsumed()
}
