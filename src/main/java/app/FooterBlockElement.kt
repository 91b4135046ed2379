/*
 * An immutable footer entry with a label, an optional image URL and an optional action, identified
 * by an id.
 */
package app

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

class FooterBlockElement private constructor(
    val label: String,
    val imageUrl: String?,
    val action: AppScriptInfo?,
    val id: String
) : JsonValue2(id, action) {

    /**
     * Each element built through this constructor gets a fresh random UUID. Because equals and
     * hashCode include the id, two footers with the same content are unequal.
     */
    constructor(label: String, imageUrl: String?, action: AppScriptInfo?) : this(label, imageUrl, action, UUID.randomUUID().toString())

    override fun action(): AppScriptInfo? {
        return action
    }

    override fun identifier(): String {
        return id
    }

    override fun toString(): String {
        return "FooterBlockElement(label=$label, imageUrl=$imageUrl, action=$action, id=$id)"
    }

    /**
     * Hashes the same four fields that equals compares, using the 31-multiplier scheme with null
     * fields counting as 0.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FooterBlockElement) return false

        if (label != other.label) return false
        if (imageUrl != other.imageUrl) return false
        if (action != other.action) return false
        if (id != other.id) return false

        return true
    }
}
