package o

/** The app's texts by i18n key. */
interface StringProvider {
    fun getString(key: String): String

    /** [getString] under the name the poll pages call it by. */
    fun get(key: String): String = getString(key)
}
