/*
 * Function object that ignores its argument and always returns null.
 */
package o

object NullItemMapper : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
