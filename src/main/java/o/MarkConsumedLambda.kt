/*
 * Two wrappers that call SourceLoader.markConsumed and ignore the value they receive.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda(private val loader: SourceLoader) {
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}

fun SourceLoader.markConsumedAction(): suspend (Any?) -> Unit = { markConsumed() }
