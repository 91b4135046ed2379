/*
 * Returns true only for RegistrationEntry instances; null and other values give false.
 */
package o

object IsRegistrationEntry : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return it is RegistrationEntry
    }
}
