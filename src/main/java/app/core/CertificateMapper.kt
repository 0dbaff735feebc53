package app.core

import java.security.cert.X509Certificate

/**
 * Servicio para operaciones relacionadas con certificados
 */
interface CertificateMapper {
    /**
     * Obtiene un nuevo certificado basado en el proporcionado
     * @param certificate Certificado original
     * @return Nuevo certificado
     */
    fun map(certificate: X509Certificate): X509Certificate
}
