/*
 * An immutable diagnostics intent that pairs a key with the boolean to apply to it. hashCode and
 * toString are written out by hand.
 */
package o

import app.DiagnosticsAction as DiagnosticsIntent
import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class DiagnosticsToggleIntent(
    val key: DiagnosticsKey,
    val toggleValue: Boolean
) : DiagnosticsIntent() {

    override fun hashCode(): Int {
        // For example, a key hash of 10 with true gives 10*31+1 = 311.
        return key.hashCode() * 31 + (if (toggleValue) 1 else 0)
    }

    override fun toString(): String {
        return "ElementToggleIntent(key=" + key + ", toggleValue=" + toggleValue + ')'
    }
}
