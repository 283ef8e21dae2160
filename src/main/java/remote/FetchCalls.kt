package remote

import com.telrenor.sslvpnsdk.repository.model.LoginResponse
import com.telrenor.sslvpnsdk.repository.model.PolicyResponse
import holder.HttpClient

/** The policy download as a call, run by PolicyFetchCoroutine. */
fun PolicyFetch(apiHolder: HttpClient, policyKey: String): suspend () -> ApiResult<PolicyResponse> =
    { apiHolder.policy(policyKey) }

/** The VPN login's request, run by LoginFlow. */
suspend fun LoginFetch(apiHolder: HttpClient, endpoint: String, paramsHolder: HttpClient): ApiResult<LoginResponse> =
    apiHolder.login(endpoint, paramsHolder)
