/*
 * Returns true only for ApplicationIdEntry instances; null and other values give false.
 */
package o

object IsApplicationIdEntry : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return it is ApplicationIdEntry
    }
}
