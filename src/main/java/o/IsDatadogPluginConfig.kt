/*
 * Returns true only for DatadogPluginConfig instances; null and other values give false.
 */
package o

object IsDatadogPluginConfig : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return it is DatadogPluginConfig
    }
}
