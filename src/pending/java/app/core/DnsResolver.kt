/*
 * Resolves a hostname to its addresses; SYSTEM is a shared default implementation.
 */
package app.core

import java.net.InetAddress
import java.net.UnknownHostException

interface DnsResolver {

    /**
     * Thrown when the hostname cannot be resolved.
     */
    @Throws(UnknownHostException::class)
    fun resolve(hostname: String): List<InetAddress>

    companion object {
        @JvmField
        val SYSTEM: DnsResolver = DefaultDnsResolver()
    }
}
