package app.certificate

import java.security.cert.X509Certificate

import kotlin.jvm.internal.Lambda

class CertificateChainLoader(val holder: CertificateHolder) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // This fails if the chain is null or holds a non-X509 certificate.
        return holder.certificateChain!!.certificates().map { it as X509Certificate }
    }
}
