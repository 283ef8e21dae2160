/*
 * Supplies a newly built API client each time it is invoked, acting as a zero-argument Kotlin
 * function object. The constructor captures a session, an Android context, a language and a kind
 * number. invoke reads the kind to choose the client class and which session callback to hand it.
 */
package app.main;

import android.content.Context;

import com.telrenor.sslvpnsdk.api.DevicePortalAPI;
import com.telrenor.sslvpnsdk.api.LoginApiClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds an API client for the stored session, context and language.
 */
public final class ApiClientProvider extends Lambda implements Function0 {

    // 0 creates the device portal client, anything else the login client
    public final int kind;

    public final PortalSession session;

    public final Context context;

    public final String language;

    public ApiClientProvider(PortalSession session, Context context, String language, int kind) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.session = session;
        this.context = context;
        this.language = language;
    }

    @Override
    public final Object invoke() {
        PortalSession session = this.session;
        switch (this.kind) {
            case 0:
                return new DevicePortalAPI(session.portalCallback, this.context, this.language);
            default:
                return new LoginApiClient(session.loginCallback, this.context, this.language, false);
        }
    }
}
