/*
 * OTP center client: otpCenterLogin stores the trimmed id and pw and starts OtpLoginCoroutine, and
 * otpCenterLoginForced replays the stored pair with forcedLogin 1 or clears it through init.
 * otpRegistration checks a key against a pattern chosen by the session policy before starting
 * OtpKeyRegistrationAction, and otpCenterLogout starts LogoutOtpAction. Validation failures go to
 * callBack.onErrorMessage with an OTP code from LANRIRAConst and a localized string; logout
 * instead returns silently when id, the session policy or otpLoginResponse is missing.
 */
package com.telrenor.sslvpnsdk.api;

import android.content.Context;

import checks.ArgumentChecksKt;

import kotlinx.coroutines.CoroutineScopeKt;
import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.interfaces.IOTPCenter;
import com.telrenor.sslvpnsdk.repository.model.OTPCenterLoginResponse;
import com.telrenor.sslvpnsdk.repository.model.PolicyEntity;
import com.telrenor.sslvpnsdk.repository.model.PolicyResponse;

import java.util.regex.Pattern;

import kotlinx.coroutines.Dispatchers;

import app.login.LocalizedErrorHandler;
import app.login.LogoutOtpAction;
import login.OtpCenterApiCompanion;
import app.login.OtpKeyRegistrationAction;
import app.login.OtpLoginCoroutine;

import session.AppSession;

import text.StringUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class OTPCenterAPI extends LocalizedErrorHandler {
    private static final String TAG = "[OTPCenterAPI]";

    public final IOTPCenter callBack;
    public String id;
    public OTPCenterLoginResponse otpLoginResponse;
    private String pw;
    public static final OtpCenterApiCompanion Companion = new OtpCenterApiCompanion();

    public final void otpCenterLogin(String id, String pw) {
        ArgumentChecksKt.checkNotNullParameter("id", id);
        ArgumentChecksKt.checkNotNullParameter("pw", pw);
        otpCenterLogin(id, pw, 0);
    }

    public final void otpCenterLogout() {
        AppSession session = AppSession.instance;
        if (StringUtils.isBlank(this.id) || AppSession.policyResponse == null || this.otpLoginResponse == null) {
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutOtpAction(this, session));
    }

    public final void otpRegistration(String key) {
        ArgumentChecksKt.checkNotNullParameter("key", key);
        AppSession session = AppSession.instance;
        // Registration needs both the session policy and a prior login response; without either it
        // reports LANRIRA_OTP_REG_KEY, not the invalid-key code.
        if (AppSession.policyResponse == null || this.otpLoginResponse == null) {
            this.callBack.onErrorMessage(LANRIRAConst.LANRIRA_OTP_REG_KEY, getString$SDK_release(R.string.policy_receive_failed));
            return;
        }
        String trimmedKey = StringUtils.trim(key).toString();
        PolicyResponse policyResponse = AppSession.policyResponse;
        ArgumentChecksKt.checkNotNull(policyResponse);
        PolicyResponse.Result result = policyResponse.getResult();
        // By default a key must be exactly 32 ASCII letters or digits.
        String keyPattern = "^[a-zA-Z0-9]{32}$";
        PolicyEntity entity;
        Integer auth2OtpSubType;
        // Any null along policy result, entity and sub-type leaves the default pattern; only a
        // sub-type equal to MOBILE_OTP_TELRENOR (11) switches to exactly 16 hex digits.
        boolean isHexKey = result != null && (entity = result.getEntity()) != null && (auth2OtpSubType = entity.getAuth2OtpSubType()) != null && auth2OtpSubType.intValue() == LANRIRAConst.MOBILE_OTP_TELRENOR;
        if (isHexKey) {
            keyPattern = "^[a-fA-F0-9]{16}$";
        }
        // The key is trimmed first, so " 0123456789abcdef " passes when the sub-type is 11 but
        // fails the 32-character rule otherwise; an empty key fails either way.
        if (trimmedKey.length() != 0 && Pattern.compile(keyPattern).matcher(trimmedKey).matches()) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtpKeyRegistrationAction(this, trimmedKey, session));
            return;
        }
        // The message follows the same sub-type choice: invalid_key for the hex rule and the other
        // string for the 32-character rule.
        this.callBack.onErrorMessage(LANRIRAConst.LANRIRA_OTP_INVALID_KEY, getString$SDK_release(isHexKey ? R.string.invalid_key : R.string.fill_correct_google_otp_number));
    }

    private final void otpCenterLogin(String id, String pw, int forcedLogin) {
        if (StringUtils.isBlank(id) || StringUtils.isBlank(pw)) {
            this.callBack.onErrorMessage(LANRIRAConst.LANRIRA_OTP_CENTER_LOGIN_FAILED, getString$SDK_release(R.string.invalid_id_pw));
            return;
        }
        AppSession session = AppSession.instance;
        if (AppSession.policyResponse == null) {
            this.callBack.onErrorMessage(LANRIRAConst.LANRIRA_OTP_CENTER_LOGIN_FAILED, getString$SDK_release(R.string.policy_receive_failed));
            return;
        }
        // Storing the trimmed pair here is what lets otpCenterLoginForced repeat the login without
        // arguments; the values are stored only after both checks pass.
        this.id = StringUtils.trim(id).toString();
        this.pw = StringUtils.trim(pw).toString();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtpLoginCoroutine(id, session, pw, forcedLogin, this));
    }

    public OTPCenterAPI(IOTPCenter callBack, Context context, String language) {
        super(context, language, callBack);
        ArgumentChecksKt.checkNotNullParameter("callBack", callBack);
        ArgumentChecksKt.checkNotNullParameter("context", context);
        ArgumentChecksKt.checkNotNullParameter("language", language);
        this.callBack = callBack;
        this.id = "";
        this.pw = "";
    }

    public final void init() {
        this.id = "";
        this.pw = "";
        this.otpLoginResponse = null;
    }

    public final void otpCenterLoginForced(boolean isForce) {
        if (isForce) {
            otpCenterLogin(this.id, this.pw, 1);
        } else {
            init();
        }
    }
}
