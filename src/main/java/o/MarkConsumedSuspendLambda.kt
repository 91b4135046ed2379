package o

import com.prirero.android.models.ds.SourceLoader

/**
 * The received value is ignored; only the loader is marked as consumed.
 */
internal suspend fun markConsumed(value: Any?, it: SourceLoader) {
    // Called only for this side effect; nothing is emitted.
    it.markConsumed()
}
