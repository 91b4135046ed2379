/*
 * Builds a Bundle from an array of key-value pairs with bundleOf.
 */
package shared

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleFactory {
    fun fromPairs(pairs: Array<Pair<String, Any?>>): Bundle = bundleOf(*pairs)
}
