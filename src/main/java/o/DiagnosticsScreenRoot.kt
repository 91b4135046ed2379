package o

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.prirero.android.ui.diagnostics.DiagnosticsActivity

/**
 * Root of the diagnostics screen: a surface holding the screen that DiagnosticsScreenContent builds for the same
 * activity.
 */
internal class DiagnosticsScreenRoot(
    private val screen: DiagnosticsActivity
) {

    @Composable
    operator fun invoke() {
        Surface { DiagnosticsScreenContent(screen)() }
    }
}
