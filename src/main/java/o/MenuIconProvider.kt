package o

import android.content.Context
import com.prirero.android.spotmanmenu.rows.ItemRow

/**
 * The icon of a menu item: the app's drawable named by the row's image (a name, not a URL); null when the app has
 * no such drawable, and the row's image is loaded from its URL instead.
 */
class MenuIconProvider(private val context: Context) {
    fun iconFor(row: ItemRow): Int? {
        val name = row.imgUrl?.takeIf { it.isNotEmpty() && !it.contains('/') } ?: return null
        return context.resources.getIdentifier(name, "drawable", context.packageName).takeIf { it != 0 }
    }
}
