package o

/**
 * Stand-in for the class lookup that the hidden-value sites call: the class names it served were
 * left out of the first commit, so it finds nothing.
 */
object ClassResolver {
    @JvmStatic
    fun resolve(index: Int, key: Char, length: Int): Any? = null
}
