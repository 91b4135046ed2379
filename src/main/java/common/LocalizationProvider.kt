package common

/**
 * Picks the text of a localized value: a map from language code ("en", "de" ...) to text, as the
 * servers send the names of event categories.
 */
class LocalizationProvider private constructor() {

    /**
     * The text for the device's language, else the English one; where neither is there, the first
     * text of the map when [anyLanguage] is set, otherwise "".
     */
    fun localize(values: Map<*, *>?, anyLanguage: Boolean): String {
        if (values.isNullOrEmpty()) return ""
        val text = values[LocaleHelper.systemLanguage()] ?: values["en"]
            ?: (if (anyLanguage) values.values.firstOrNull { it != null } else null)
        return text?.toString() ?: ""
    }

    companion object {
        private val instance = LocalizationProvider()

        @JvmStatic
        fun getInstance(): LocalizationProvider = instance
    }
}
