package app.main;

import android.content.Context;

import com.telrenor.sslvpnsdk.api.DevicePortalAPI;
import com.telrenor.sslvpnsdk.api.LoginApiClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds an API client for the stored session, context and address.
 */
public final class ApiClientProvider extends Lambda implements Function0 {

    // 0 creates the device portal client, anything else the login client
    public final int kind;

    public final PortalSession session;

    public final Context context;

    public final String address;

    public ApiClientProvider(PortalSession portalSession, Context context, String address, int kind) {
        super(0);
        this.kind = kind;
        this.session = portalSession;
        this.context = context;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        PortalSession factory = this.session;
        switch (this.kind) {
            case 0:
                return new DevicePortalAPI(factory.devicePortal, this.context, this.address);
            default:
                return new LoginApiClient(factory.loginServer, this.context, this.address, false);
        }
    }
}
