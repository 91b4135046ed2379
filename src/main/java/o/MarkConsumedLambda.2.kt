package o

import com.prirero.android.models.ds.SourceLoader

/**
 * The argument is ignored, so this fits any single-value callback.
 */
fun SourceLoader.markConsumedAction(): suspend (Any?) -> Unit = { markConsumed() }
