package core

import com.prirero.android.models.AppScriptInfo

/** A named action whose entries run app scripts (core.InvokeScriptAction runs one under the action's name). */
class DatadogContext(private val name: String) {
    fun scriptName(): String = name

    /** One entry of the action, with the app script it runs. */
    class ScriptEntry(val scriptInfo: AppScriptInfo)
}
