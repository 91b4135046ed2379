/*
 * Suspend callback that ignores its argument and marks the given loader consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

internal class MarkConsumedLambda2(private val loader: SourceLoader): suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        loader.markConsumed()
    }
}
