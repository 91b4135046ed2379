package o

/**
 * The reflective class lookup of the protection code. Its tables were left empty in the first commit, so it finds
 * nothing: every lookup gives null.
 */
object ClassResolver {
    @JvmStatic
    fun resolve(id: Int, key: Char, length: Int): Any? = null
}
