/*
 * Sends each line of a result file in the external cache to the policy's integrity URL as one JSON
 * request, then deletes the file.
 */
package app.vpn

import remote.DataSource
import app.session.AppSession
import com.google.gson.Gson
import com.telrenor.sslvpnsdk.repository.model.NoResultResponse
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

suspend fun IntegrityChecker.reportLoginResults() {
    // All three are read below with !!, so the call returns early and keeps the file unless each
    // is set.
    if (AppSession.policy == null || AppSession.login == null || AppSession.loginReq == null) return
    val file = File(context.externalCacheDir, fileName)
    if (!file.exists()) return
    BufferedReader(FileReader(file)).useLines { seq ->
        for (line in seq) {
            val id = AppSession.loginReq!!.id
            val login = AppSession.login!!
            // A line containing "fail" is sent with intgrt_result 2, and any other line with 1; a
            // missing tunnel or host value is sent as 0.
            val params = hashMapOf<String, Any?>(
                "id" to id,
                "tun_oid" to (login.result?.tunOid ?: 0L),
                "host_info" to (login.result?.entity?.hostInfo
                    ?: 0L),
                "intgrt_result" to if (line.contains("fail")) 2 else 1,
                "intgrt_fail_id" to 0,
                "msg_string" to line,
                "ostype" to 3
            )
            AppSession.client.request(
                DataSource.INTEGRITY_RESULT,
                AppSession.prefix + AppSession.policy!!.result?.intgrtUrl,
                Gson().toJson(params),
                NoResultResponse::class.java
            )
        }
    }
    // Reached only after every line was sent, so a request that throws leaves the file in place.
    file.delete()
}
