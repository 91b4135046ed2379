/*
 * Declares a blur and merge interface for Compose modifiers along with a Chain builder. It also
 * defines MenuRowParser, which turns the menu and bottom-bar item lists of a deserialized event
 * into typed Row objects. Both parse functions read the "items" entry, convert each map with
 * Jackson according to its "type" field, and drop unknown types. The same class also records
 * SQLite bind calls in the values list.
 */
package o

import android.graphics.Bitmap
import androidx.compose.ui.Modifier
import androidx.sqlite.db.SupportSQLiteProgram
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory

interface RumEventMapper {

    fun blur(modifier: Modifier, radius: Float, clip: Boolean) : Modifier;
    fun merge(blurredModifier: Modifier, background: TextDefaults.Background) : Modifier

    interface Chain {

        fun withIcon(before: Bitmap?, after: InAppNotificationStyle): Chain

        fun withScript(script: AppScriptInfo?): Chain

        fun withDuration(duration: Long) : Chain

        fun reset()
    }

}

class MenuRowParser : SupportSQLiteProgram {

    companion object {
        @JvmStatic
        fun parseMenuItems(deserializer: UserInfoDeserializer): List<Row>? {
            // Returns null when there is no event or no "items" key. An "items" value that is not
            // a list yields an empty list.
            val event: PrireRoEvent = deserializer.event ?: return null
            val results = event.menuItems["items"] ?: return null
            // Each element is cast to a map, so an element that is not a map makes the cast fail
            // and ends the whole parse.
            return (results as? List<*>)?.mapNotNull { item ->
                toRow(item as Map<String, Any?>)
            } ?: emptyList()
        }

        @JvmStatic
        fun parseBottomBarItems(deserializer: UserInfoDeserializer): List<Row>? {
            val event: PrireRoEvent = deserializer.event ?: return null
            val results = event.bottomBarItems["items"] ?: return null
            return (results as? List<*>)?.mapNotNull { item ->
                toRow(item as Map<String, Any?>)
            } ?: emptyList()
        }

        /**
         * The type is matched exactly, so a missing or unrecognised type gives null, which
         * mapNotNull drops. Each conversion obtains its mapper from ObjectMapperFactory.
         */
        private fun toRow(item: Map<String, Any?>): Row? {
            return item["type"]?.let { string ->
                when (string) {
                    "tab_bar_item" -> ObjectMapperFactory.getMapper().convertValue(item, object : TypeReference<TabBarItemRow>() {}) as Row?
                    "profile" -> ObjectMapperFactory.getMapper().convertValue(item, object : TypeReference<ProfileRow>() {}) as Row?
                    "header" -> ObjectMapperFactory.getMapper().convertValue(item, object : TypeReference<HeaderRow>() {}) as Row?
                    "item" -> ObjectMapperFactory.getMapper().convertValue(item, object : TypeReference<ItemRow>() {}) as Row?
                    "sync" -> ObjectMapperFactory.getMapper().convertValue(item, object : TypeReference<SyncRow>() {}) as Row?
                    else -> null
                }
            }
        }
    }

    // Stores the value at the 1-based position, growing the list with nulls as needed.
    private fun setAt(position: Int, value: Any?) {
        // Example: position 3 on an empty list appends nulls for indices 0 to 2 and then sets
        // index 2. A later bind at position 1 overwrites in place without growing.
        val size: Int = position - 1
        if (size >= values.size) {
            for (i in values.size..size) {
                values.add(null)
            }
        }
        values[position - 1] = value
    }

    /**
     * Index k-1 holds the value bound at position k. Gaps and bindNull both appear as null, so the
     * two cannot be told apart.
     */
    @JvmField
    var values: MutableList<Any?> = ArrayList()

    override fun bindBlob(i: Int, bs: ByteArray) {
        setAt(i, bs)
    }

    override fun bindDouble(i: Int, d: Double) {
        setAt(i, d)
    }

    override fun bindLong(i: Int, l: Long) {
        setAt(i, l)
    }

    override fun bindNull(i: Int) {
        setAt(i, null)
    }

    override fun bindString(i: Int, s: String) {
        setAt(i, s)
    }

    /**
     * All bindings are dropped, and the next bind grows the list again from its position.
     */
    override fun clearBindings() {
        values.clear()
    }

    /**
     * Closing does nothing, and the bound values stay in the list.
     */
    override fun close() {}
}
