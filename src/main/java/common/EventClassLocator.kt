package common

/** Resolver of the event helper class that hidden tables name; the tables were left empty, so it finds nothing. */
object EventClassLocator {
    @JvmStatic
    fun locate(salt: Char, key: Int, length: Int): Any? = null
}
