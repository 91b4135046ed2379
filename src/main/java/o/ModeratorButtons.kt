/*
 * Holds a list of moderator buttons as a JSON value whose write turns list input into buttons and
 * passes any other input to the parent.
 */
package o

import com.prirero.android.models.AppScriptButton
import com.prirero.android.utils.ObjectMapperFactory
import java.util.UUID

data class ModeratorButtons private constructor(
        val buttons: List<ModeratorButton>,
        override val id: String
) : JsonValue(id, null) {
    constructor(buttons: List<ModeratorButton>) : this(buttons, UUID.randomUUID().toString())

    override fun write(value: Any, key: String): JsonValue {
        val objectMapper = ObjectMapperFactory.objectMapper()
        return when (value) {
            is List<*> -> {
                // Jackson maps each untyped list element onto an AppScriptButton.
                val apiList: List<AppScriptButton> = objectMapper.convertValue(value, ButtonListTypeReference())
                val mapped = apiList.map {
                    ModeratorButton(it.label, it.iconUrl, it.isSelected, it.action)
                }
                // Reuses this id rather than generating a fresh random UUID.
                ModeratorButtons(mapped, id)
            }
            else -> super.write(value, key)
        }
    }
}
