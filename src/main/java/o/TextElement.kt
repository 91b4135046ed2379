/*
 * Holds display text with its TextConfig, passing id, action and config to StyledElement.
 */
package o

import com.prirero.android.models.AppScriptInfo

data class TextElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val textConfig: TextConfig,
    val text: String
) : StyledElement(id, action, textConfig)
