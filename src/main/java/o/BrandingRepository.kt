package o

import android.content.SharedPreferences
import android.content.res.Resources
import com.fasterxml.jackson.databind.ObjectMapper

/** The app's branding: the colours and texts shipped in the branding resource, kept in the branding preferences. */
class BrandingRepository {
    /** The branding values in force. */
    class BrandingColors {
        @Volatile
        var values: Map<String, Any> = emptyMap()
            private set

        fun update(values: Map<String, Any>) {
            this.values = values
        }
    }

    companion object {
        private const val BRANDING = "branding"
        private val mapper = ObjectMapper()

        lateinit var sharedPreferences: SharedPreferences
        lateinit var storage: BrandingStorage

        @JvmField
        val brandingColors = BrandingColors()

        /** The stored branding if there is one, else the branding shipped as a raw resource. */
        @JvmStatic
        fun findBranding(resources: Resources): Map<String, Any> {
            val stored = storage.load(sharedPreferences, BRANDING)
            return try {
                @Suppress("UNCHECKED_CAST")
                if (stored != null) mapper.readValue(stored, Map::class.java) as Map<String, Any>
                else resources.openRawResource(2131951616).use { mapper.readValue(it, Map::class.java) as Map<String, Any> }
            } catch (e: Exception) {
                emptyMap()
            }
        }

        /** Keeps the branding in force in the branding preferences. */
        @JvmStatic
        fun applyBranding() {
            storage.save(sharedPreferences, BRANDING, mapper.writeValueAsString(brandingColors.values))
        }
    }
}
