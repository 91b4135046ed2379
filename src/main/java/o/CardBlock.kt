package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.Sequence

/**
 * Single content block of a card.
 *
 * @property id The block ID
 * @property data Data items of the block
 * @property theme Theme of the block
 * @property action Optional action of the block
 */
data class CardBlock(
    override val id: String,
    override val data: Sequence<DataItem>,
    override val theme: JsonNode,
    override val action: AppScriptInfo?
) : Block(id, data, theme)
