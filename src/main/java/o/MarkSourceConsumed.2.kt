package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the loader consumed; any result object may be passed, including null.
 */
fun markSourceConsumed(loader: SourceLoader<*>, resultObject: Any?) {
    loader.markConsumed()
}
