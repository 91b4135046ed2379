package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.utils.ObjectMapperFactory

/**
 * The menu's rows while no nav could be built (offline): those MenuViewModel last stored on the current event
 * (menuItems "items"), read back by their type; none without an event.
 */
object DefaultMenuRows {
    fun create(repository: UserInfoDeserializer): List<Row> {
        if (!repository.hasEvent()) return emptyList()
        val mapper = ObjectMapperFactory.getMapper()
        return (repository.event.menuItems["items"] as? List<*>).orEmpty().mapNotNull { item ->
            when ((item as? Map<*, *>)?.get("type")) {
                "profile" -> mapper.convertValue(item, object : TypeReference<ProfileRow>() {})
                "header" -> mapper.convertValue(item, object : TypeReference<HeaderRow>() {})
                "item" -> mapper.convertValue(item, object : TypeReference<ItemRow>() {})
                "sync" -> mapper.convertValue(item, object : TypeReference<SyncRow>() {})
                else -> null
            }
        }
    }
}
