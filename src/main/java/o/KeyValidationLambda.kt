/*
 * A diagnostics-key callback that does nothing with the key it receives.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

object KeyValidationLambda : (DiagnosticsKey) -> Unit {
    override fun invoke(key: DiagnosticsKey) {
    }
}
