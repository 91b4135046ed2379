/*
 * Element identified by an id and an optional AppScriptInfo action, carrying a TagConfig. Equality
 * compares all three fields, so matching ids with different configs are unequal.
 */
package o

import com.prirero.android.models.AppScriptInfo
import o.KeyedElement as Element

class TagElement(
    private val id: String,
    private val action: AppScriptInfo?,
    val config: TagConfig
) : Element(id, action) {

    override fun id(): String {
        return id
    }

    override fun action(): AppScriptInfo? = action

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagElement) return false
        if (this.id() != other.id()) return false
        if (this.action() != other.action()) return false
        if (this.config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id().hashCode()
        // A null action contributes 0 to the hash.
        result = 31 * result + (action()?.hashCode() ?: 0)
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString() = "TagElement(" +
        "id=${id()}, " +
        "action=${action()}, " +
        "config=${config})"
}
