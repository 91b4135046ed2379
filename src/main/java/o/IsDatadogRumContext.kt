/*
 * Returns true only for DatadogRumContext instances; null and other values give false.
 */
package o

object IsDatadogRumContext : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return it is DatadogRumContext
    }
}
