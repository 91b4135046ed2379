package shared

import com.prirero.android.models.AppScriptInfo

/**
 * A [Block] with the given [label] and [appInfo].
 */
abstract class AppScriptBlock(
    override val label: String,
    override val appInfo: AppScriptInfo
    ) : Block(label, appInfo) {
}
