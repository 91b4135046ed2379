/*
 * Holds a list block's id, JSON theme, optional title, subtitle and script action, and hands the
 * base block an empty sequence.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.emptySequence
import o.Block as ListBlock

/**
 * Data class equality and hashing use only these five constructor properties.
 */
data class RumActionType(
    override val id: String,
    override val theme: JsonNode,
    val title: String?,
    val subtitle: String?,
    override val action: AppScriptInfo?
) : ListBlock(id, emptySequence(), theme) {

    // Reports itself as a list header block
    override fun toString(): String =
        "ListHeaderBlock(id=$id, theme=$theme, title=$title, subtitle=$subtitle, action=$action)"
}
