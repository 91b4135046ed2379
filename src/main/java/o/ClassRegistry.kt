package o

/**
 * Stand-in for the class lookup that the hidden-value sites call: the class names it served were
 * left out of the first commit, so it finds nothing.
 */
object ClassRegistry {
    @JvmStatic
    fun lookup(index: Int, key: Char, length: Int): Any? = null

    @JvmStatic
    fun resolveClass(index: Int, key: Char, length: Int): Any? = null

    @JvmStatic
    fun lookup(key: Char, index: Int, length: Int): Any? = null
}
