/*
 * Device portal client whose public calls check local state, report problems through
 * callBack.onErrorMessage with a LANRIRAConst code and a localized string, and otherwise start a
 * coroutine that receives this instance. dpLogin validates input and turns the host into dpBaseUrl
 * and a login URL. dpGetPolicy and dpRefreshToken need dpLoginResponse, and dpHealthCheck needs
 * dpPolicesResponse, so each does nothing until that field is set. healthCheckRunnable runs
 * dpHealthCheck on the main thread through healthCheckHandler, and dpLogout removes any pending
 * run of it.
 */
package com.telrenor.sslvpnsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import checks.ArgumentChecksKt;

import kotlinx.coroutines.CoroutineScopeKt;
import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.interfaces.IDevicePortal;
import com.telrenor.sslvpnsdk.repository.model.DevicePortalLoginResponse;
import com.telrenor.sslvpnsdk.repository.model.DevicePortalPolicyResponse;

import java.net.URL;

import kotlinx.coroutines.Dispatchers;

import login.DevicePortalApiCompanion;
import app.login.DevicePortalHealthCheck;
import app.login.DevicePortalLoginCoroutine;
import app.login.DevicePortalLogoutCoroutine;
import app.login.DevicePortalPolicyFetch;
import app.login.DevicePortalRefreshCoroutine;
import app.login.LocalizedErrorHandler;

import session.AppSession;

import text.StringUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DevicePortalAPI extends LocalizedErrorHandler {
    private static final String TAG = "[DevicePortalAPI]";

    public final IDevicePortal callBack;
    private String id;
    private String pw;
    public DevicePortalLoginResponse dpLoginResponse;
    public DevicePortalPolicyResponse dpPolicesResponse;
    public final Handler healthCheckHandler;
    public final Runnable healthCheckRunnable;
    /**
     * Checked first by dpLogin to refuse a second login, and cleared by dpLogout and init.
     */
    public boolean loginStatus;
    private static final String DEFAULT_PATH = "/api/device-portal/auth/login";
    private static final int DEFAULT_PORT = 8333;
    public static final DevicePortalApiCompanion Companion = new DevicePortalApiCompanion();
    public String dpBaseUrl = "";

    public final boolean dpGetStatus() {
        return this.loginStatus;
    }

    public final void dpGetPolicy() {
        if (this.dpLoginResponse == null) {
            return;
        }
        // Each call builds a new main-dispatcher scope that nothing here keeps or cancels, so
        // overlapping calls start independent coroutines.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DevicePortalPolicyFetch(this, null));
    }

    public final void dpHealthCheck() {
        if (this.dpPolicesResponse == null) {
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DevicePortalHealthCheck(this, null));
    }

    public final void dpRefreshToken() {
        if (this.dpLoginResponse == null) {
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DevicePortalRefreshCoroutine(this, null));
    }

    public final void dpLogin(String hostUrl, String id, String pw) {
        ArgumentChecksKt.checkNotNullParameter("hostUrl", hostUrl);
        ArgumentChecksKt.checkNotNullParameter("id", id);
        ArgumentChecksKt.checkNotNullParameter("pw", pw);
        // Checks run in this order, and the first failure reports its code and returns without
        // touching any field.
        if (this.loginStatus) {
            this.callBack.onErrorMessage(LANRIRAConst.DP_ALREADY_ACTIVE, getString$SDK_release(R.string.dp_already_logged));
            return;
        }
        // Only leading and trailing whitespace is removed; a host of only spaces is rejected here
        // with INVALID_URL, before the id and pw checks.
        String host = StringUtils.trim(hostUrl).toString();
        if (host.length() == 0) {
            this.callBack.onErrorMessage(LANRIRAConst.INVALID_URL, getString$SDK_release(R.string.invalid_host_url));
            return;
        }
        if (StringUtils.isBlank(id) || StringUtils.isBlank(pw)) {
            this.callBack.onErrorMessage(LANRIRAConst.LOGIN_FAILED, getString$SDK_release(R.string.invalid_id_pw));
            return;
        }
        if (AppSession.policyResponse == null) {
            this.callBack.onErrorMessage(LANRIRAConst.LOGIN_FAILED, getString$SDK_release(R.string.policy_receive_failed));
            return;
        }
        try {
            // Without a scheme the host is taken as HTTPS, so the protocol read below is https for
            // every input that reaches it.
            if (!StringUtils.startsWith(host, "https://")) {
                host = "https://".concat(host);
            }
            URL url = new URL(host);
            String path = url.getPath();
            if (path.length() == 0) {
                path = DEFAULT_PATH;
            }
            int port = url.getPort();
            if (port < 0) {
                port = DEFAULT_PORT;
            }
            // dpBaseUrl keeps only protocol, host and port, so any query or user info in the input
            // is dropped; the login path is appended to it only for this request.
            this.dpBaseUrl = url.getProtocol() + "://" + url.getHost() + ":" + port;
            String loginUrl = this.dpBaseUrl + path;
            this.id = StringUtils.trim(id).toString();
            this.pw = StringUtils.trim(pw).toString();
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DevicePortalLoginCoroutine(this, id, pw, loginUrl, null));
        } catch (Exception unused) {
            this.callBack.onErrorMessage(LANRIRAConst.LOGIN_FAILED, getString$SDK_release(R.string.policy_invalid_host_url));
        }
    }

    public DevicePortalAPI(IDevicePortal callBack, Context context, String language) {
        super(context, language, callBack);
        ArgumentChecksKt.checkNotNullParameter("callBack", callBack);
        ArgumentChecksKt.checkNotNullParameter("context", context);
        ArgumentChecksKt.checkNotNullParameter("language", language);
        this.callBack = callBack;
        this.id = "";
        this.pw = "";
        // Bound to the main looper, so healthCheckRunnable runs on the main thread whichever
        // thread posts it.
        this.healthCheckHandler = new Handler(Looper.getMainLooper());
        this.healthCheckRunnable = new Runnable() {
            @Override
            public final void run() {
                // Goes through dpHealthCheck, so a posted run is a no-op while dpPolicesResponse
                // is null.
                DevicePortalAPI.this.dpHealthCheck();
            }
        };
    }

    /**
     * Resets credentials, login state and dpBaseUrl but leaves dpPolicesResponse and any posted
     * health-check run in place.
     */
    public final void init() {
        this.id = "";
        this.pw = "";
        this.loginStatus = false;
        this.dpLoginResponse = null;
        this.dpBaseUrl = "";
    }

    public final void dpLogout() {
        // State is cleared and the health check cancelled before the response check, so even
        // without a login response this instance ends logged out; only then is DP_INACTIVE
        // reported.
        this.loginStatus = false;
        this.healthCheckHandler.removeCallbacks(this.healthCheckRunnable);
        if (this.dpLoginResponse == null) {
            this.callBack.onErrorMessage(LANRIRAConst.DP_INACTIVE, getString$SDK_release(R.string.dp_not_logged));
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DevicePortalLogoutCoroutine(this, null));
    }
}
