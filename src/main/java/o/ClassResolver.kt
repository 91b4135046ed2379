package o

/**
 * The reflective class lookup of the protection code. Its tables were left empty in the first commit, so it finds
 * nothing: every lookup gives null. The resolvers that other files import from common, shared, core, internal,
 * runtime and the rest are this one (their import lines point here); resolveClass, lookup, load and classAt are its other call forms.
 */
object ClassResolver {
    @JvmStatic
    fun resolve(id: Int, key: Char, length: Int): Any? = null

    @JvmStatic
    fun resolve(key: Char, id: Int, length: Int): Any? = null

    @JvmStatic
    fun resolveClass(id: Int, key: Char, length: Int): Any? = null

    @JvmStatic
    fun lookup(id: Int, key: Char, length: Int): Any? = null

    @JvmStatic
    fun load(id: Int, key: Char, length: Int): Any? = null

    @JvmStatic
    fun loadClass(key: Char, id: Int, length: Int): Any? = null

    @JvmStatic
    fun loadClass(id: Int, key: Char, length: Int): Any? = null

    @JvmStatic
    fun classAt(id: Int, key: Char, length: Int): Any? = null

    @JvmStatic
    fun get(id: Int, key: Char, length: Int): Any? = null
}
