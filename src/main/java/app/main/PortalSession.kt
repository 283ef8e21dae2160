package app.main

import android.content.Context
import com.telrenor.sslvpnsdk.api.DevicePortalAPI
import com.telrenor.sslvpnsdk.api.LoginApiClient
import com.telrenor.sslvpnsdk.interfaces.IDevicePortal
import com.telrenor.sslvpnsdk.interfaces.LoginApiCallback
import java.util.function.Supplier

/**
 * The main screen's two SDK clients, built on first use in the chosen language, with their
 * callbacks, and the requests under way.
 */
class PortalSession(
    context: Context,
    @JvmField val loginCallback: LoginApiCallback,
    @JvmField val portalCallback: IDevicePortal,
    language: String,
    progress: ProgressController,
) {
    /**
     * A request of one kind under way: the screen shows progress from set(true) to set(false).
     */
    class Flag(private val progress: ProgressController) {
        fun set(value: Boolean) = progress.setProgress(value)
    }

    @JvmField val loading = Flag(progress)
    @JvmField val busyFlag = Flag(progress)
    @JvmField val forceState = Flag(progress)
    @JvmField val disconnecting = Flag(progress)

    private val portal by lazy { ApiClientProvider(this, context, language, 0).invoke() as DevicePortalAPI }

    @JvmField val apiProvider = Supplier { portal }

    val api: LoginApiClient by lazy { ApiClientProvider(this, context, language, 1).invoke() as LoginApiClient }

    fun api(): LoginApiClient = api

    fun getVpnClient(): LoginApiClient = api
}
