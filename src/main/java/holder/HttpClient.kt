package holder

import remote.DataSource
import com.telrenor.sslvpnsdk.repository.model.LoginResponse
import com.telrenor.sslvpnsdk.repository.model.PolicyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remote.ApiResult
import remote.DataFetch
import remote.LoginFetch
import remote.PolicyFetch

/**
 * Holds what a request needs in value: for the session's client the HTTP layer (a HeaderStore),
 * for a login the body's parameter map. The client's calls run on the IO dispatcher and return
 * their outcome as an ApiResult, never throwing.
 */
open class HttpClient(@JvmField val value: Any) {

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> request(requestType: DataSource, apiName: String, param: String, returnType: Class<T>): ApiResult<T> =
        withContext(Dispatchers.IO, DataFetch(requestType, this, apiName, param, returnType, null)
                as suspend CoroutineScope.() -> ApiResult<T>)

    suspend fun <T> post(requestType: DataSource, apiName: String, param: String, returnType: Class<T>): ApiResult<T> =
        request(requestType, apiName, param, returnType)

    /** GETs the policy page and decrypts its payload. */
    @Suppress("UNCHECKED_CAST")
    suspend fun policy(apiName: String): ApiResult<PolicyResponse> =
        withContext(Dispatchers.IO, PolicyFetch(this, apiName, null) as suspend CoroutineScope.() -> ApiResult<PolicyResponse>)

    /** POSTs the login body held by params and decrypts the reply's payload. */
    @Suppress("UNCHECKED_CAST")
    suspend fun login(apiName: String, params: HttpClient): ApiResult<LoginResponse> =
        withContext(Dispatchers.IO, LoginFetch(this, apiName, params, null) as suspend CoroutineScope.() -> ApiResult<LoginResponse>)
}
