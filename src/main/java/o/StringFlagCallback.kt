/*
 * Wraps a string callback so that the given state flag is set to false before the text is passed
 * on.
 */
package o

import androidx.compose.runtime.MutableState
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as DiagnosticsView

internal class StringFlagCallback(
  private val callback: (String) -> Unit,
  private val flag: MutableState<Boolean>
) : (String) -> Unit {

  override fun invoke(text: String) {
    DiagnosticsView.setFlag(flag, false)
    callback.invoke(text)
  }
}
