/*
 * Carries a block's optional body, subtitle, image URIs and action buttons, passing only its id
 * and theme to Block along with an empty child sequence.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptButton as Action

data class TextBlock(
    override val id: String,
    override val theme: JsonNode,
    private val bodyText: String?,
    private val subtitleText: String?,
    private val titleImageUri: String?,
    private val leftImageUri: String?,
    private val rightImageUri: String?,
    private val actions: List<Action>?
) : Block(id, emptySequence(), theme)
