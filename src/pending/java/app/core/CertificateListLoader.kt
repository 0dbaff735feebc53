package app.core

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateListLoader(
    private val owner: CertificatePinConfig,
    private val certificates: List<Certificate>,
    private val hostname: String,
) : LambdaBase(0), Function0<List<X509Certificate>> {
    // falls back to the given certificates when there is no resolver or it returns null
    override operator fun invoke(): List<X509Certificate> =
        (owner.chainResolver?.resolve(certificates, hostname) ?: certificates).map {
            // Every certificate must be an X509Certificate, or this cast throws
            // ClassCastException.
            it as X509Certificate
        }
}
