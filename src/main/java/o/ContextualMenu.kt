/*
 * Models a menu block holding labelled script actions, an optional icon URL and a dismiss label,
 * keyed by an id that defaults to a fresh random UUID. Equality, hashing and text form cover all
 * four fields, so two menus with default ids differ unless one id is passed to both.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

class ContextualMenu(
    val actions: List<Action> = emptyList(),
    val iconUrl: String? = null,
    private val dismissLabel: String = "",
    override val id: String = UUID.randomUUID().toString(),
) : Block(id) {

    override fun blockId(): String {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContextualMenu) {
            return false
        }
        if (actions != other.actions) {
            return false
        }
        if (iconUrl != other.iconUrl) {
            return false
        }
        if (dismissLabel != other.dismissLabel) {
            return false
        }
        return blockId() == other.blockId()
    }

    /**
     * Mixes the same four fields that equals compares, with a null icon URL counting as 0, so
     * equal menus hash alike.
     */
    override fun hashCode(): Int {
        var result = actions.hashCode()
        result = result * 31 + (iconUrl?.hashCode() ?: 0)
        result = result * 31 + dismissLabel.hashCode()
        return result * 31 + blockId().hashCode()
    }

    override fun toString(): String {
        return StringBuilder().append("ContextualMenu(actions=").append(actions).append(", iconUrl=").append(iconUrl)
            .append(", dismissLabel=").append(dismissLabel).append("")
            .append(blockId()).append(')').toString()
    }

    /**
     * The generated equality here makes the actions comparison in equals element-wise over label
     * and action.
     */
    data class Action(
        @JvmField val label: String? = null,
        @JvmField val action: AppScriptInfo? = null,
    )
}
