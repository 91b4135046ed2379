package o

import com.prirero.android.models.ds.SourceLoader

/** Marks the source loader as consumed. Not for general use. */
internal class MarkConsumedLambda(private val sourceLoader: SourceLoader) {
    /**
     * The value is ignored; every call marks the same loader consumed.
     */
    suspend operator fun invoke(value: Any?) {
        sourceLoader.markConsumed()
    }
}
