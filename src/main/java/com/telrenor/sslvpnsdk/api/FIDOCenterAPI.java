/*
 * FIDO center client whose login, forced login and registration calls all go through the private
 * fidoCenterLogin, which checks credentials and the session policy and then starts
 * FidoCenterLoginCoroutine with a forcedLogin flag and an error code. isLoginRequest selects that
 * code, so each public entry point sets it before calling through. Forced login and registration
 * reuse the id and pw fields rather than taking arguments, and logout starts its coroutine only
 * when id, the session policy and fidoLoginResponse are all present.
 */
package com.telrenor.sslvpnsdk.api;

import android.content.Context;

import checks.ArgumentChecksKt;

import kotlinx.coroutines.CoroutineScopeKt;
import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.interfaces.IFIDOCenter;
import com.telrenor.sslvpnsdk.repository.model.FIDOCenterLoginResponse;

import kotlinx.coroutines.Dispatchers;

import login.FidoCenterApiCompanion;
import app.login.FidoCenterLoginCoroutine;
import app.login.FidoCenterLogoutCoroutine;
import app.login.LocalizedErrorHandler;

import session.AppSession;

import text.StringUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FIDOCenterAPI extends LocalizedErrorHandler {
    private static final String TAG = "[FIDOCenterAPI]";

    public final IFIDOCenter callBack;
    public String id;
    public boolean isLoginRequest;
    public FIDOCenterLoginResponse fidoLoginResponse;
    public String pw;
    public static final FidoCenterApiCompanion Companion = new FidoCenterApiCompanion();

    public final void fidoCenterLogin(String id, String pw) {
        ArgumentChecksKt.checkNotNullParameter("id", id);
        ArgumentChecksKt.checkNotNullParameter("pw", pw);
        this.isLoginRequest = true;
        // A plain login passes forcedLogin 0; the forced and registration paths pass 1.
        fidoCenterLogin(id, pw, 0);
    }

    public final void fidoCenterLogout() {
        AppSession session = AppSession.instance;
        // Logout gives no callback when a precondition fails; it just returns.
        if (StringUtils.isBlank(this.id) || AppSession.policyResponse == null || this.fidoLoginResponse == null) {
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FidoCenterLogoutCoroutine(this, session));
    }

    private final void fidoCenterLogin(String id, String pw, int forcedLogin) {
        int errorCode;
        // For example fidoRegistration clears isLoginRequest, so a blank pw is then reported as
        // 1027 rather than the login failure 1025.
        if (this.isLoginRequest) {
            errorCode = LANRIRAConst.LANRIRA_FIDO_CENTER_LOGIN_FAILED;
        } else {
            errorCode = LANRIRAConst.LANRIRA_FIDO_REG_FAILED;
        }
        // Blank id or pw, including the empty strings set by the constructor and init, stops here
        // before the policy check.
        if (StringUtils.isBlank(id) || StringUtils.isBlank(pw)) {
            this.callBack.onErrorMessage(errorCode, getString$SDK_release(R.string.invalid_id_pw));
            return;
        }
        AppSession session = AppSession.instance;
        if (AppSession.policyResponse == null) {
            this.callBack.onErrorMessage(errorCode, getString$SDK_release(R.string.policy_receive_failed));
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FidoCenterLoginCoroutine(this, id, pw, session, forcedLogin, errorCode));
    }

    public FIDOCenterAPI(IFIDOCenter callBack, Context context, String language) {
        super(context, language, callBack);
        ArgumentChecksKt.checkNotNullParameter("callBack", callBack);
        ArgumentChecksKt.checkNotNullParameter("context", context);
        ArgumentChecksKt.checkNotNullParameter("language", language);
        this.callBack = callBack;
        this.id = "";
        this.pw = "";
        this.isLoginRequest = true;
    }

    public final void init() {
        this.id = "";
        this.pw = "";
        this.fidoLoginResponse = null;
    }

    public final void fidoCenterLoginForced(boolean isForce) {
        // Declining the forced login discards the stored credentials and the login response
        // through init instead of sending anything.
        if (isForce) {
            this.isLoginRequest = true;
            fidoCenterLogin(this.id, this.pw, 1);
        } else {
            init();
        }
    }

    public final void fidoRegistration() {
        this.isLoginRequest = false;
        fidoCenterLogin(this.id, this.pw, 1);
    }
}
