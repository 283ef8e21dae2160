/*
 * On first access, copies every certificate accepted by the platform's default X509 trust manager
 * into a CkJavaKeyStore as a trusted certificate, using its subject DN name as the alias. Any
 * failure, including a rejected add, is wrapped in a new exception, so initializing the object
 * fails.
 */
package trust

import com.elvatra.CkByteData
import com.elvatra.CkCert
import com.elvatra.CkJavaKeyStore

import java.security.KeyStore

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TrustedCertLoader {
    val keyStore: CkJavaKeyStore = CkJavaKeyStore()

    init {
        try {
            val trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system default trust store.
            trustFactory.init(null as KeyStore?)

            val trustManagers = trustFactory.trustManagers
            // Only the first trust manager is read, and it must be an X509TrustManager.
            val x509TrustManager = trustManagers[0] as X509TrustManager
            val certificates = x509TrustManager.getAcceptedIssuers()
            for (cert in certificates) {
                // Each certificate's DER encoding is copied into CkByteData and then loaded into a
                // CkCert.
                val binData = CkByteData()
                binData.appendByteArray(cert.getEncoded())

                val ckCert = CkCert()
                ckCert.LoadFromBinary(binData)

                // A false return stops the loop, and the store's error text is added to the
                // message.
                if (!keyStore.AddTrustedCert(ckCert, cert.getSubjectDN().getName())) throw Exception("Error trusting ckCert" + keyStore.lastErrorText())
            }
        }
        catch (error: Exception) {
            // Failures from the factory, the cast and the adds all end up here and are rethrown
            // with the cause attached.
            throw Exception("Error loading CkJavaKeyStore store", error)
        }
    }
}
