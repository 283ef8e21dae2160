package config

/** Where stunnel carries the tunnel to, and the client certificate and key it presents (Base64). */
class ProxyConfig {
    @JvmField var host: String = ""
    @JvmField var port: Int = 0
    @JvmField var cert: String = ""
    @JvmField var key: String = ""

    // The service fills the certificate and key under these names.
    var user: String
        get() = cert
        set(value) { cert = value }
    var password: String
        get() = key
        set(value) { key = value }
}
