package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Exposes markConsumed as a top-level suspend call for coroutine callers.
 */
internal suspend fun markSourceConsumed(sourceLoader: SourceLoader) {
  sourceLoader.markConsumed()
}
