/*
 * Resolves host names via InetAddress lookup.
 */
package o

import java.net.InetAddress
import java.net.UnknownHostException

class ExifOrientationPolicy : HostResolver {

    /**
     * Throws when no address is found for the name.
     */
    @Throws(UnknownHostException::class)
    override fun resolve(hostname: String): InetAddress =
        InetAddress.getByName(hostname)
}
