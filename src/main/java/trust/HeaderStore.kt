package trust

import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.cert.CertificateException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.TrustManagerFactory

/**
 * The SDK's HTTPS transport: sends the stored headers with each request and trusts the platform's
 * CAs plus those in certStore. A reply outside 2xx, or a server the trust refuses, is thrown as
 * ApiException.
 */
class HeaderStore {
    @JvmField
    val headers: MutableMap<String, String> = LinkedHashMap()

    lateinit var certStore: CertStore

    fun setHeader(name: String, value: String) {
        headers[name] = value
    }

    operator fun set(name: String, value: String) = setHeader(name, value)

    /** GET; a cached copy may answer. */
    fun loadCached(url: String): String = load(url, "GET", null, true)

    /** POST with a JSON body. */
    fun loadWithParam(url: String, json: String): String = load(url, "POST", json, false)

    /** GET from the server itself. */
    fun loadNetwork(url: String): String = load(url, "GET", null, false)

    private fun load(url: String, method: String, json: String?, useCaches: Boolean): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (connection is HttpsURLConnection) connection.sslSocketFactory = trust().socketFactory
        connection.requestMethod = method
        connection.useCaches = useCaches
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        try {
            if (json != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            }
            val status = connection.responseCode
            if (status !in 200..299) {
                val body = connection.errorStream?.use { it.readBytes().toString(Charsets.UTF_8) }
                throw ApiException(0, body, "HTTP $status from $url")
            }
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: SSLPeerUnverifiedException) {
            throw ApiException(108, null, e.message, e)
        } catch (e: SSLHandshakeException) {
            if (generateSequence<Throwable>(e) { it.cause }.any { it is CertificateException }) {
                throw ApiException(106, null, e.message, e)
            }
            throw e
        } finally {
            connection.disconnect()
        }
    }

    private fun trust(): SSLContext {
        val anchors = KeyStore.getInstance(KeyStore.getDefaultType())
        anchors.load(null, null)
        val platform = TrustedCertLoader.keyStore.keyStore
        for (alias in platform.aliases()) anchors.setCertificateEntry(alias, platform.getCertificate(alias))
        certStore.certificates().forEachIndexed { i, cert -> anchors.setCertificateEntry("imported-$i", cert) }
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(anchors)
        return SSLContext.getInstance("TLS").apply { init(null, factory.trustManagers, null) }
    }

    private companion object {
        const val TIMEOUT_MS = 15_000
    }
}
