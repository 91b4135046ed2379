package shared

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.utils.ObjectMapperFactory

/** Reads the bottom bar's items from the event's navigation: an unreadable item is skipped, each id kept once. */
object BottomNavItemParser {
    @JvmStatic
    fun parse(item: Map<String, Any>): BottomNavItem? =
        runCatching { ObjectMapperFactory.getObjectMapper().convertValue(item, BottomNavItem::class.java) }.getOrNull()

    @JvmStatic
    fun normalize(items: List<BottomNavItem>): List<BottomNavItem> = items.distinctBy { it.id }
}
