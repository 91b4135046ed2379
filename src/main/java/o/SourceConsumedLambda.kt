/*
 * Marks the loader's source as consumed and ignores the content it receives.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class SourceConsumedLambda(private val loader: SourceLoader) {
    suspend fun invokeSuspend(content: Any?) {
        loader.markConsumed()
    }
}
