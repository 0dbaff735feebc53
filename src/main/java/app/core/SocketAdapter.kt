/*
 * Contract for adapters that recognise an SSLSocket, configure its TLS and ALPN protocols, and
 * report the selected protocol or null.
 */
package app.core

import okhttp3.Protocol

import java.io.IOException
import javax.net.ssl.SSLSocket

interface SocketAdapter {

  fun matchesSocket(sslSocket: SSLSocket): Boolean

  fun supportsAlpn(): Boolean

  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  @Throws(IOException::class)
  fun configureTlsSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
