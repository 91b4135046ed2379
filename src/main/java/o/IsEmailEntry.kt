/*
 * Returns true only for EmailEntry instances; null and other values give false.
 */
package o

object IsEmailEntry : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return it is EmailEntry
    }
}
