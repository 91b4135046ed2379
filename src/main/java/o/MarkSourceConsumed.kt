/*
 * Marks a source loader consumed, from suspend or plain calling code.
 */
package o

import com.prirero.android.models.ds.SourceLoader

internal suspend fun markSourceConsumed(sourceLoader: SourceLoader) {
  sourceLoader.markConsumed()
}

fun markSourceConsumed(loader: SourceLoader, resultObject: Any?) {
    loader.markConsumed()
}
