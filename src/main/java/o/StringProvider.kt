package o

/** The app's texts by i18n key. */
interface StringProvider {
    fun getString(key: String): String
}
