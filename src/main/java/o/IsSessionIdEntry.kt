/*
 * Returns true only for SessionIdEntry instances; null and other values give false.
 */
package o

object IsSessionIdEntry : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return it is SessionIdEntry
    }
}
