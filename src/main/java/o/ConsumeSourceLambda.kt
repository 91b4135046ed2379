package o

import com.prirero.android.models.ds.SourceLoader

/**
 * A lambda class that marks a [SourceLoader] as consumed.
 */
internal class ConsumeSourceLambda(private val loader: SourceLoader) {
    suspend operator fun invoke() {
        // Only forwards the call; any exception from markConsumed reaches the caller.
        loader.markConsumed()
    }
}
