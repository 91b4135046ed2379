package common

/** Resolver of the cipher classes that hidden tables name; the tables were left empty, so it finds nothing. */
object CipherClassLocator {
    @JvmStatic
    fun locate(key: Int, salt: Char, length: Int): Any? = null
}
