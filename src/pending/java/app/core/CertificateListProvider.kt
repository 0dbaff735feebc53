package app.core

import java.security.cert.X509Certificate

/**
 * Retrieves the handshake result from [sessionHolder] and maps the peer certificates as X.509.
 */
internal class CertificateListProvider(
    private val sessionHolder: SessionHolder
) : () -> List<X509Certificate> {

    /**
     * Throws before any handshake exists, and throws if a peer certificate isn't X.509.
     */
    override fun invoke(): List<X509Certificate> = sessionHolder.handshake!!
        .peerCertificates()
        .map { it as X509Certificate }
}
