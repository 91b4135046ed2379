package shared

/** The reflective class lookup of the string decoder: its tables were left empty, so it finds nothing. */
object ClassLoaderHelper {
    @JvmStatic
    fun loadClass(id: Int, key: Char, length: Int): Any? = null
}
