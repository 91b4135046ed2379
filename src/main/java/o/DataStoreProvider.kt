package o

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Hands out the app's key-value data store: string values under string keys, kept in its own preferences file. */
class DataStoreProvider(private val context: () -> Context) {
    fun dataStore(): Store = Store(context().getSharedPreferences("data_store", Context.MODE_PRIVATE))

    class Store(private val preferences: SharedPreferences) {
        /** The value under [key], or null. */
        suspend fun read(key: String): String? = withContext(Dispatchers.IO) { preferences.getString(key, null) }

        /** Stores [value] under [key], replacing an earlier one. */
        suspend fun write(key: String, value: String) {
            withContext(Dispatchers.IO) { preferences.edit().putString(key, value).commit() }
        }

        /** Every stored value by its key. */
        suspend fun readAll(): Map<String, String> = withContext(Dispatchers.IO) {
            preferences.all.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap()
        }
    }
}
