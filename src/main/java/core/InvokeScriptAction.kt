/*
 * A no-argument callback that first resets the Compose flag through ScriptActions, then hands the
 * context's script name and the entry's script info to the stored action.
 */
package core

import androidx.compose.runtime.MutableState
import com.prirero.android.models.AppScriptInfo

internal class InvokeScriptAction(private val action: (String, AppScriptInfo) -> Unit, private val context: DatadogContext, private val remoteAction: DatadogContext.ScriptEntry, private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Clear the flag before dispatching the script.
        ScriptActions.setState(flag, false)
        action(context.scriptName(), remoteAction.scriptInfo)
    }
}
