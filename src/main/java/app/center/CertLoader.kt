package app.center

import android.content.Context
import androidx.lifecycle.v0_2
import androidx.lifecycle.viewModelScope
import com.telrenor.esp.ui.center.CenterViewModel
import com.telrenor.sslvpnsdk.api.CertCenterAPI
import com.telrenor.sslvpnsdk.api.CertInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CertLoader(val callback: CenterEventHandler, context: Context, url: String) {
    // Lazily created components; the int selects which one the initializer builds.
    val sdkClient = lazy(SdkInitializer(this, context, url, 2))
    val certApiHolder = lazy(SdkInitializer(this, context, url, 0))
    val settings = lazy(SdkInitializer(this, context, url, 1))
    val contextProvider = lazy(v0_2(2, context))
    var loadState = 1
        private set
    val certListFetcher = lazy(LoaderInitializer(this, 2))
    val vdisOfflineMessage = lazy(LoaderInitializer(this, 0))
    val packetService = lazy(LoaderInitializer(this, 1))

    /**
     * The first read creates the holder through SdkInitializer with selector 0; a
     * non-CertCenterAPI value throws here.
     */
    val certApi: CertCenterAPI
        get() = certApiHolder.value as CertCenterAPI

    /**
     * 사용 가능한 인증서 정보를 전달한다.
     */
    suspend fun loadCerts(forceRefresh: Boolean, checkValid: Boolean) {
        // Signals busy before the blocking load; if the task throws, the false signal below is
        // never sent.
        callback.notifyLoginState(true)
        val certInfoDatas: ArrayList<CertInfoData> =
            withContext(Dispatchers.IO) { CertListLoadTask(this@CertLoader, forceRefresh, checkValid).run() }
        callback.notifyLoginState(false)
        val update = DataUpdate(certInfoDatas)
        val loginModule: CenterViewModel = callback.model
        // The result is emitted in the view model's scope, so delivery outlives the caller's
        // coroutine.
        loginModule.viewModelScope.launch {
            CertSettingsCollector(loginModule, update).run()
        }
    }
}
