/*
 * Defines a Block with an empty content sequence plus an optional image URL, title and action, and
 * gives it value-style equality and a text form.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.emptySequence

class EmptyBlock(
    override val id: String,
    override val theme: JsonNode,
    val imageUrl: String?,
    val title: String?,
    override val action: AppScriptInfo?
) : Block(id, emptySequence(), theme) {

    /**
     * Two blocks are equal only when all five fields declared here match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyBlock) return false

        if (id != other.id) return false
        if (theme != other.theme) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (action != other.action) return false

        return true
    }

    /**
     * Mixes the same five fields with multiplier 31, with null fields counting as 0, so equal
     * instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "EmptyBlock(id=$id, theme=$theme, imageUrl=$imageUrl, title=$title, action=$action)"
}
