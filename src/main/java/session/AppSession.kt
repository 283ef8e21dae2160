package session

import com.telrenor.sslvpnsdk.data.LoginReq
import com.telrenor.sslvpnsdk.repository.model.LoginResponse
import com.telrenor.sslvpnsdk.repository.model.PolicyResponse
import holder.HttpClient
import trust.HeaderStore

/**
 * The SDK's state for the whole process: the gateway's address, its policy and login replies,
 * the login request and the HTTP client with its headers. Java reads the fields statically.
 */
object AppSession {
    @JvmField
    val instance: AppSession = this

    @JvmField
    val headerStore = HeaderStore()

    @JvmField
    val httpClient = HttpClient(headerStore)

    /** scheme://authority of the gateway, which the policy's and login's paths are added to. */
    @JvmField
    var baseUrl: String = ""

    @JvmField
    var policyResponse: PolicyResponse? = null

    @JvmField
    var loginResponse: LoginResponse? = null

    @JvmField
    var loginRequest: LoginReq? = null

    // The same fields under the shorter names some callers use.
    var policy: PolicyResponse?
        get() = policyResponse
        set(value) { policyResponse = value }

    var login: LoginResponse?
        get() = loginResponse
        set(value) { loginResponse = value }

    var loginReq: LoginReq?
        get() = loginRequest
        set(value) { loginRequest = value }

    val client: HttpClient
        get() = httpClient

    var prefix: String
        get() = baseUrl
        set(value) { baseUrl = value }
}
