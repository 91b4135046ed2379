package shared

import com.prirero.android.models.AppScriptInfo

/**
 * A block shown under a label that runs an app script (shared.AppScriptBlock's base): the label and the script's info.
 */
abstract class Block(
    open val label: String,
    open val appInfo: AppScriptInfo
)
