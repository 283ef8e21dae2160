package app.center

import android.content.Context
import app.ui.LazyInitializer
import androidx.lifecycle.viewModelScope
import com.telrenor.esp.ui.center.CenterViewModel
import com.telrenor.sslvpnsdk.api.CertCenterAPI
import com.telrenor.sslvpnsdk.api.CertInfoData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CertLoader(@JvmField val callback: CenterEventHandler, context: Context, language: String) {
    // Lazily created components; the int selects which one the initializer builds.
    @JvmField val otpApi = lazy(ApiFactory(this, context, language, 2))
    val certApiHolder = lazy(ApiFactory(this, context, language, 0))
    @JvmField val fidoApi = lazy(ApiFactory(this, context, language, 1))
    @JvmField val certificateManager = lazy(LazyInitializer(2, context))
    // 1 OTP, 2 certificate, 3 FIDO: set by CenterActivity from its CENTER_TYPE extra
    @JvmField var centerType = 1
    @JvmField val otpCenterListener = lazy(CenterPresenterFactory(this, 2))
    @JvmField val certCenterListener = lazy(CenterPresenterFactory(this, 0))
    @JvmField val fidoCenterListener = lazy(CenterPresenterFactory(this, 1))

    /**
     * The first read creates the client through ApiFactory with kind 0; a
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
        val certs: ArrayList<CertInfoData> =
            withContext(Dispatchers.IO, CertificateFetcher(this@CertLoader, forceRefresh, checkValid, null) as suspend CoroutineScope.() -> ArrayList<CertInfoData>)
        callback.notifyLoginState(false)
        val update = DataUpdate(certs)
        val model: CenterViewModel = callback.model
        // The result is emitted in the view model's scope, so delivery outlives the caller's
        // coroutine.
        model.viewModelScope.launch {
            CertSettingsCollector(model, update).run()
        }
    }
}
