/*
 * Immutable footer entry made of a label, an optional image URL and a script action, tagged with
 * an id. Updates build a new copy that keeps the id and the action, and equality covers all four
 * fields.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

class FooterAction private constructor(val label: String, val imageUrl: String?, override val action: AppScriptInfo?, override val id: String) : Block(id, action) {
    /**
     * Each call draws a fresh random UUID, so two actions built from the same values are not
     * equal.
     */
    constructor(label: String, imageUrl: String?, action: AppScriptInfo?) : this(label, imageUrl, action, UUID.randomUUID().toString())

    /**
     * Only a Map payload applies, and source is ignored. A missing or non-String "label" or
     * "icon_url" keeps the current value.
     */
    override fun update(value: Any, source: String): Block {
        if (value !is Map<*,*>) {
            return this
        }
        return FooterAction(value["label"] as? String ?: label, value["icon_url"] as? String ?: imageUrl, action, id)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FooterAction) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (action != other.action) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return ((((label.hashCode() * 31) + (imageUrl?.hashCode() ?: 0)) * 31) + (action?.hashCode() ?: 0)) * 31 + id.hashCode()
    }

    override fun toString(): String {
        return "FooterAction(label=$label, imageUrl=$imageUrl, action=$action${id})"
    }
}
