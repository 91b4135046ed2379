/*
 * Invokable wrapper that asks the given SourceLoader to mark itself consumed.
 */
package loader

import com.prirero.android.models.ds.SourceLoader

internal class SourceLoaderMarkConsumed(private val loader: SourceLoader) {

    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
