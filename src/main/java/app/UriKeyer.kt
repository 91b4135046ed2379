/*
 * Builds a key from a Uri's text, adding the configuration key for android.resource URIs.
 */
package app

import android.content.ContentResolver
import android.net.Uri

class UriKeyer : Keyer<Any> {
    override fun key(data: Any, options: Options): String {
        // data must be a Uri, or the cast throws.
        return if ((data as Uri).scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs get a configuration-dependent suffix.
            "$data-${options.context.resources.configuration.configurationKey}"
        } else {
            data.toString()
        }
    }
}
