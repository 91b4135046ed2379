package common

/**
 * The protection code's reflective class table. Its tables were left empty in the first commit, so it finds
 * nothing: every lookup gives null (as o.ClassResolver).
 */
object ClassTable {
    @JvmStatic
    fun resolve(id: Int, key: Char, length: Int): Any? = null

    @JvmStatic
    fun lookup(id: Int, key: Char, length: Int): Any? = null
}
