package o

import android.content.SharedPreferences

/** Where the branding of one app is stored: preference keys prefixed by the app's identifier. */
class BrandingStorage(val appIdentifier: String) {
    fun key(name: String): String = appIdentifier + "." + name

    fun save(preferences: SharedPreferences, name: String, value: String) {
        preferences.edit().putString(key(name), value).apply()
    }

    fun load(preferences: SharedPreferences, name: String): String? = preferences.getString(key(name), null)
}
