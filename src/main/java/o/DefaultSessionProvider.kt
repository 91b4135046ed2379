/*
 * A no-argument function object whose calls return Providers.createDefault().
 */
package o

import com.datadog.trace.bootstrap.config.provider.ConfigProvider as Providers

object DefaultSessionProvider : () -> Any? {
    override fun invoke(): Any? = Providers.createDefault()
}
