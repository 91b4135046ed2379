package o

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow

/**
 * Which menu rows and bottom-bar items still work offline (their actions open screens whose offline
 * settings say offline_enabled), and the offline settings the server holds under a key.
 */
interface OfflineAvailability {
    suspend fun fetchSettings(key: String): Map<String, Any?>?

    fun isRowAvailableOffline(row: ItemRow): Boolean

    fun isNavItemAvailableOffline(item: BottomNavItem): Boolean
}
