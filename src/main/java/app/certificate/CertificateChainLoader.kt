/*
 * Lambda returning the connection's handshake peer certificates as X509Certificate, throwing
 * NullPointerException when no handshake exists.
 */
package app.certificate

import okhttp3.internal.connection.RealConnection
import java.security.cert.X509Certificate

import kotlin.jvm.internal.Lambda

class CertificateChainLoader(val connection: RealConnection) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return connection.handshake()!!.peerCertificates.map { it as X509Certificate }
    }
}
