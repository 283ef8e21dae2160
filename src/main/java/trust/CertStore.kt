package trust

import android.content.Context
import com.elvatra.CkCert
import java.io.File
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * The CA certificates the user imported, kept in the app's files (one DER file each, named by its
 * SHA-256), which the HTTP layer trusts beside the platform's.
 */
class CertStore(context: Context) {
    private val dir = File(context.filesDir, "ca_certs")

    fun containsCert(cert: CkCert): Boolean = fileOf(cert).exists()

    fun addCert(cert: CkCert) {
        dir.mkdirs()
        fileOf(cert).writeBytes(cert.x509Certificate.encoded)
    }

    fun certificates(): List<X509Certificate> {
        val factory = CertificateFactory.getInstance("X.509")
        return dir.listFiles().orEmpty().sortedBy { it.name }.map { file ->
            file.inputStream().use { factory.generateCertificate(it) as X509Certificate }
        }
    }

    private fun fileOf(cert: CkCert): File {
        val digest = MessageDigest.getInstance("SHA-256").digest(cert.x509Certificate.encoded)
        return File(dir, digest.joinToString("") { "%02x".format(it) } + ".der")
    }
}
