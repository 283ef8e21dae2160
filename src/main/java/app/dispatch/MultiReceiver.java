/*
 * Routes broadcast intents to one of four handlers chosen by a kind number fixed at construction,
 * each working on an owner object passed in alongside it. Kind 1 tracks connectivity changes for a
 * monitor and notifies its listener only when the connected state flips. Kind 2 takes a
 * pass-result broadcast, unregisters the launcher's receiver, and continues a login when
 * authentication succeeded. Kind 3 turns VPN state broadcasts into status notifications, a stored
 * VPN status on the client and callbacks with numeric disconnect codes. Any other kind launches an
 * integrity check on a coroutine.
 */
package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonElement;
import com.telrenor.esp.R;
import com.telrenor.lanrira.core.LANRIRAService;
import com.telrenor.sslvpnsdk.api.LoginApiClient;
import com.telrenor.sslvpnsdk.data.AccntValidInfo;
import com.telrenor.sslvpnsdk.data.AddrObj;
import com.telrenor.sslvpnsdk.data.AppExecInfo;
import com.telrenor.sslvpnsdk.data.LoginData;
import com.telrenor.sslvpnsdk.data.LoginReq;
import com.telrenor.sslvpnsdk.data.UserInfo;
import com.telrenor.sslvpnsdk.interfaces.LoginApiCallback;
import com.telrenor.sslvpnsdk.repository.model.LoginEntity;
import com.telrenor.sslvpnsdk.repository.model.LoginResponse;
import com.telrenor.sslvpnsdk.repository.model.SSLOptionEntity;
import com.telrenor.sslvpnsdk.repository.model.TmnSecuAuthEntity;
import com.telrenor.sslvpnsdk.repository.model.UserInfoEntity;
import checks.ArgumentChecksKt;
import com.bumptech.glide.manager.ConnectivityMonitor;
import app.dialog.LoginFragment;
import app.dialog.MainResultHandler;
import management.Connected;
import management.Reconnecting;
import management.TcpConnecting;
import management.Waiting;
import app.pass.PassQrLauncher;
import policy.PolicyStrings;
import session.AppSession;
import app.svg.SvgDrawableDecoder;
import text.StringUtils;
import app.vpn.IntegrityChecker;
import app.vpn.ThrottledVpnCheck;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One class serves several registrations, so the same onReceive body must branch on kind rather
 * than on the intent alone.
 */
public final class MultiReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive: 1, 2 and 3 have their own handlers and every other value
     * falls to the coroutine-launching default.
     */
    public final int kind;
    /**
     * Cast in onReceive to a type that depends on kind: VpnConfigBuilder for 1, PassQrLauncher for
     * 2, LoginApiClient for 3, IntegrityChecker otherwise; a mismatched pairing throws
     * ClassCastException when a broadcast arrives.
     */
    public final Object owner;

    public MultiReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // Each case returns on its own, so no case falls through into the next.
        switch (kind) {
            case 1:
            {
                com.telrenor.lanrira.core.VpnConfigBuilder monitor = (com.telrenor.lanrira.core.VpnConfigBuilder) owner;
                // The previous value of monitor.b is captured before it is overwritten, so the
                // comparison below sees old against new.
                boolean wasConnected = monitor.b;
                boolean isConnected = monitor.isConnected();
                // Stored before the check so later broadcasts compare against the latest value
                // even when nothing changed.
                monitor.b = isConnected;
                // Repeated broadcasts with the same state reach the listener only once; for
                // example false then true notifies, but true then true does not.
                if (wasConnected != isConnected) {
                    // Logging is gated on the tag's level, so the message string is only built
                    // when debug logging is enabled for that tag.
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.b);
                    }
                    ((ConnectivityMonitor.ConnectivityListener) monitor.d).onConnectivityChanged(monitor.b);
                }
            }
            return;
            case 2:
            {
                ArgumentChecksKt.checkNotNullParameter("context", ctx);
                ArgumentChecksKt.checkNotNullParameter("intent", intent);
                // Any other action is ignored before the receiver is unregistered, so a stray
                // broadcast leaves the registration in place.
                if (!ArgumentChecksKt.areEqual(intent.getAction(), "com.telrenor.bluemax.pass.PASS_RESULT")) {
                    return;
                }
                PassQrLauncher coordinator = (PassQrLauncher) owner;
                try {
                    // The receiver removes itself after the first matching result, making it
                    // one-shot; the exception is caught because unregistering a receiver that is
                    // not registered throws.
                    coordinator.context.unregisterReceiver(coordinator.resultReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String reqMode = intent.getStringExtra("REQ_MODE");
                // A missing REQ_MODE becomes an empty string, which never matches AUTH below.
                String mode = reqMode != null ? reqMode : "";
                boolean result = intent.getBooleanExtra("PASS_RESULT", false);
                MainResultHandler handler = coordinator.resultHandler;
                // With no handler attached the result is dropped after unregistering, so it cannot
                // be delivered later.
                if (handler == null) {
                    return;
                }
                LoginFragment fragment = handler.fragment;
                Log.d("[LoginFragment]", "========== BluemaxPass " + mode + " : " + result + " ==========");
                // Only an AUTH result that is true moves the login forward; a false result or any
                // other mode is only logged.
                if (ArgumentChecksKt.areEqual(mode, "AUTH") && result) {
                    int stateFlag = LoginFragment.stateFlag;
                    // When the login manager is ready the login proceeds immediately; otherwise
                    // prepare is called and the login is not proceeded in this call.
                    if (fragment.getLoginManager().isReady()) {
                        LoginFragment.proceedLogin(fragment);
                    } else {
                        fragment.getLoginManager().prepare();
                    }
                }
            }
            return;
            case 3:
            {
                ArgumentChecksKt.checkNotNullParameter("context", ctx);
                // The intent is allowed to be null here, unlike the other branches, and is then
                // ignored.
                if (intent == null) {
                    return;
                }
                LoginApiClient client = (LoginApiClient) owner;
                String action = intent.getAction();
                // A broadcast with no action is treated the same as an unknown action below: it
                // starts the service with the health-check action.
                if (action == null) {
                    Intent service = new Intent(ctx, LANRIRAService.class);
                    service.setAction("com.telrenor.sslvpnsdk.ACTION_APP_HEALTH_CHECK");
                    ctx.startService(service);
                    return;
                }
                switch (action) {
                    case "com.telrenor.sslvpnsdk.VPN_STATE": {
                        String state = intent.getStringExtra("state");
                        String msg = intent.getStringExtra("msg");
                        Log.d("[LoginApiClient]", "stateVpn " + state + " : " + msg);
                        // A VPN_STATE broadcast without a state extra is only logged.
                        if (state == null) {
                            return;
                        }
                        switch (state) {
                            case "WAIT":
                                // Only WAIT, CONNECTED, RECONNECTING and TCP_CONNECT update
                                // vpnStatus; AUTH, GET_CONFIG, ASSIGN_IP, ADD_ROUTES and
                                // CONNECT_RETRY only change the notification text.
                                client.vpnStatus = Waiting.INSTANCE;
                                com.telrenor.esp.StatusNotification.show(ctx, client.getString$SDK_release(R.string.state_wait));
                                return;
                            case "AUTH":
                                com.telrenor.esp.StatusNotification.show(ctx, client.getString$SDK_release(R.string.state_auth));
                                return;
                            case "GET_CONFIG":
                                com.telrenor.esp.StatusNotification.show(ctx, client.getString$SDK_release(R.string.state_get_config));
                                return;
                            case "ASSIGN_IP":
                                com.telrenor.esp.StatusNotification.show(ctx, client.getString$SDK_release(R.string.state_assign_ip));
                                return;
                            case "ADD_ROUTES":
                                com.telrenor.esp.StatusNotification.show(ctx, client.getString$SDK_release(R.string.state_add_routes));
                                return;
                            case "CONNECTED": {
                                client.vpnStatus = Connected.INSTANCE;
                                String connLog = client.getString$SDK_release(R.string.state_connected) + " : " + msg;
                                com.telrenor.esp.StatusNotification.show(ctx, connLog);
                                // After an AUTH_FAILED re-login sets authFailReconnect, the next
                                // CONNECTED skips building login data and the onVpnConnected
                                // callback, then the flag is cleared below so later connections
                                // report again.
                                if (!client.authFailReconnect) {
                                    LoginApiCallback cb = client.getCallBack();
                                    LoginResponse response = AppSession.loginResponse;
                                    // Throws if no login response was stored in the session, so
                                    // CONNECTED must follow a login that filled
                                    // AppSession.loginResponse.
                                    ArgumentChecksKt.checkNotNull(response);
                                    LoginResponse.Result result = response.getResult();
                                    // Every field below is read null-safely from the stored
                                    // response; a missing string becomes "" and a missing auth1
                                    // visibility becomes 0.
                                    LoginEntity entity = result != null ? result.getEntity() : null;
                                    String leaseIp = entity != null ? entity.getLeaseIp() : null;
                                    if (leaseIp == null) leaseIp = "";
                                    entity = result != null ? result.getEntity() : null;
                                    SSLOptionEntity opt = entity != null ? entity.getLanriraSslOpt() : null;
                                    String hostIp = opt != null ? opt.getLanriraHostIp() : null;
                                    if (hostIp == null) hostIp = "";
                                    entity = result != null ? result.getEntity() : null;
                                    opt = entity != null ? entity.getLanriraSslOpt() : null;
                                    String hostV6 = opt != null ? opt.getLanriraHostV6ip() : null;
                                    if (hostV6 == null) hostV6 = "";
                                    entity = result != null ? result.getEntity() : null;
                                    String redirUrl = entity != null ? entity.getRedirUrl() : null;
                                    if (redirUrl == null) redirUrl = "";
                                    String backNoti = result != null ? result.getBackNoti() : null;
                                    if (backNoti == null) backNoti = "";
                                    // The background notice and its image are passed through
                                    // PolicyStrings before going into LoginData; other values
                                    // taken from the entity are passed as read.
                                    String backNotiDec = PolicyStrings.decodeNotice(backNoti);
                                    String backNotiBgimg = result != null ? result.getBackNotiBgimg() : null;
                                    if (backNotiBgimg == null) backNotiBgimg = "";
                                    String backNotiBgimgDec = PolicyStrings.decode(backNotiBgimg);
                                    AddrObj[] addrObjs = result != null ? result.getAddrObj() : null;
                                    AccntValidInfo validInfo = result != null ? result.getAccntValidInfo() : null;
                                    entity = result != null ? result.getEntity() : null;
                                    Integer auth1 = entity != null ? entity.getAuth1UsrinfoVis() : null;
                                    int auth1UsrinfoVis = auth1 != null ? auth1 : 0;
                                    entity = result != null ? result.getEntity() : null;
                                    UserInfoEntity usrInfo = entity != null ? entity.getUsrInfo() : null;
                                    String loginId = usrInfo != null ? usrInfo.getLoginId() : null;
                                    if (loginId == null) loginId = "";
                                    String name = usrInfo != null ? usrInfo.getName() : null;
                                    if (name == null) name = "";
                                    // Each user detail except the login id goes through
                                    // SvgDrawableDecoder.decodeBase64, while the login id is kept
                                    // as read and the second UserInfo argument is always empty.
                                    String nameDec = SvgDrawableDecoder.decodeBase64(name);
                                    String email = usrInfo != null ? usrInfo.getEmail() : null;
                                    if (email == null) email = "";
                                    String emailDec = SvgDrawableDecoder.decodeBase64(email);
                                    String phone = usrInfo != null ? usrInfo.getPhone() : null;
                                    if (phone == null) phone = "";
                                    String phoneDec = SvgDrawableDecoder.decodeBase64(phone);
                                    String depart = usrInfo != null ? usrInfo.getDepart() : null;
                                    if (depart == null) depart = "";
                                    String departDec = SvgDrawableDecoder.decodeBase64(depart);
                                    String desc = usrInfo != null ? usrInfo.getDesc() : null;
                                    if (desc == null) desc = "";
                                    String descDec = SvgDrawableDecoder.decodeBase64(desc);
                                    UserInfo userInfo = new UserInfo(loginId, "", nameDec, emailDec, phoneDec, departDec, descDec);
                                    entity = result != null ? result.getEntity() : null;
                                    TmnSecuAuthEntity authEntity = entity != null ? entity.getTmnSecuAuthAnd() : null;
                                    // AppExecInfo is built only when the terminal auth entity
                                    // exists; inside it a missing exec type becomes 0 and missing
                                    // protocol or bundle id strings become "" before
                                    // PolicyStrings.decode.
                                    AppExecInfo appExec = authEntity == null ? null : new AppExecInfo(authEntity.getAndAppExecType() != null ? authEntity.getAndAppExecType() : 0, PolicyStrings.decode(authEntity.getAndAppProtocol() != null ? authEntity.getAndAppProtocol() : ""), PolicyStrings.decode(authEntity.getAndAppBundleId() != null ? authEntity.getAndAppBundleId() : ""));
                                    entity = result != null ? result.getEntity() : null;
                                    JsonElement ssfJson = entity != null ? entity.getSsf() : null;
                                    // The ssf JSON is passed on as its serialized text, or null
                                    // when absent; unlike the strings above it is not replaced by
                                    // "".
                                    String ssf = ssfJson != null ? ssfJson.toString() : null;
                                    entity = result != null ? result.getEntity() : null;
                                    LoginData loginData = new LoginData(leaseIp, hostIp, hostV6, redirUrl, backNotiDec, backNotiBgimgDec, addrObjs, validInfo, auth1UsrinfoVis, userInfo, appExec, ssf);
                                    Integer redirUse = entity != null ? entity.getRedirUse() : null;
                                    // The redirect is used only when redirUse is exactly 1; null
                                    // or any other number counts as off.
                                    boolean redirUseOnly = (redirUse != null && redirUse == 1);
                                    // A redirect is kept only when enabled and non-blank;
                                    // otherwise the URL in LoginData is cleared to "", so the
                                    // callback never receives a redirect that is disabled.
                                    if (redirUseOnly && !StringUtils.isBlank(loginData.getRedir_url())) {
                                        // Add a scheme when the redirect URL has none
                                        if (!StringUtils.startsWith(loginData.getRedir_url(), "http://")
                                                && !StringUtils.startsWith(loginData.getRedir_url(), "https://")) {
                                            loginData.setRedir_url("https://" + loginData.getRedir_url());
                                        }
                                    } else {
                                        loginData.setRedir_url("");
                                    }
                                    cb.onVpnConnected(loginData);
                                }
                                // Cleared on every CONNECTED, including the one whose callback was
                                // skipped.
                                client.authFailReconnect = false;
                                return;
                            }
                            case "RECONNECTING":
                                client.vpnStatus = Reconnecting.INSTANCE;
                                com.telrenor.esp.StatusNotification.show(ctx, client.getString$SDK_release(R.string.state_reconnecting));
                                return;
                            case "AUTH_FAILED":
                                // When only the first auth factor is in use, the stored login
                                // request is sent again and the VPN is not stopped; otherwise the
                                // VPN service is stopped and code 311 is reported.
                                if (client.isOnlyAuth1Use()) {
                                    client.authFailReconnect = true;
                                    LoginReq loginReq = AppSession.loginRequest;
                                    // Throws if no login request is stored, so this retry depends
                                    // on an earlier login having set AppSession.loginRequest.
                                    ArgumentChecksKt.checkNotNull(loginReq);
                                    client.login(loginReq, true);
                                } else {
                                    client.stopVpnService();
                                    client.getCallBack().onVpnDisconnected(311, client.getString$SDK_release(R.string.state_auth_failed));
                                }
                                return;
                            case "TCP_CONNECT":
                                client.vpnStatus = TcpConnecting.INSTANCE;
                                com.telrenor.esp.StatusNotification.show(ctx, client.getString$SDK_release(R.string.state_tcp_connect));
                                return;
                            case "CONNECT_RETRY":
                                // The msg extra is formatted into the retry string and may be null
                                // here.
                                com.telrenor.esp.StatusNotification.show(ctx, client.getString$SDK_release(R.string.state_wait_connect_retry, msg));
                                return;
                            case "EXITING":
                                // An exit with the auth-failure message returns without calling
                                // initialize, stopping the service or reporting, leaving the
                                // client as it is.
                                if (ArgumentChecksKt.areEqual(msg, "auth-failure")) {
                                    return;
                                }
                                // The client is reset and the service stopped before the callback,
                                // so the listener sees the torn-down state.
                                client.initialize();
                                client.stopVpnService();
                                // A null message reports the same 310 code and text as an
                                // unrecognised message.
                                if (msg == null) {
                                    client.getCallBack().onVpnDisconnected(310, client.getString$SDK_release(R.string.network_is_unstable));
                                    return;
                                }
                                // Exit messages map to fixed codes: inactive gives 305, ping-exit
                                // 304, server-pushed-halt 306, SIGINT 307, and anything else 310.
                                switch (msg) {
                                    case "inactive":
                                        client.getCallBack().onVpnDisconnected(305, client.getString$SDK_release(R.string.disconnect_by_idletime));
                                        return;
                                    case "ping-exit":
                                        client.getCallBack().onVpnDisconnected(304, client.getString$SDK_release(R.string.network_is_unstable));
                                        return;
                                    case "server-pushed-halt":
                                        client.getCallBack().onVpnDisconnected(306, client.getString$SDK_release(R.string.disconnect_by_admin));
                                        return;
                                    case "SIGINT":
                                        client.getCallBack().onVpnDisconnected(307, client.getString$SDK_release(R.string.disconnect_vpn_success));
                                        return;
                                    default:
                                        client.getCallBack().onVpnDisconnected(310, client.getString$SDK_release(R.string.network_is_unstable));
                                        return;
                                }
                            case "FATAL":
                                // Unlike EXITING, a fatal state logs out rather than calling
                                // initialize, then stops the service and reports code 310.
                                client.logout();
                                client.stopVpnService();
                                client.getCallBack().onVpnDisconnected(310, client.getString$SDK_release(R.string.network_is_unstable));
                                return;
                            default:
                                return;
                        }
                    }
                    case "com.telrenor.sslvpnsdk.DISCONNECT_VPN":
                        // Only a logout is performed here; no disconnect callback is sent from
                        // this branch.
                        client.logout();
                        return;
                    default:
                        // Every action not matched above, like a missing action, asks
                        // LANRIRAService to run its health-check action.
                        Intent service = new Intent(ctx, LANRIRAService.class);
                        service.setAction("com.telrenor.sslvpnsdk.ACTION_APP_HEALTH_CHECK");
                        ctx.startService(service);
                        return;
                }
            }
            default:
            {
                ArgumentChecksKt.checkNotNullParameter("context", ctx);
                ArgumentChecksKt.checkNotNullParameter("intent", intent);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // The check runs on a coroutine in a scope bound to the main dispatcher, so
                // onReceive returns at once without waiting for ThrottledVpnCheck to finish.
                kotlinx.coroutines.CoroutineScope sc = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
                IntegrityChecker checkState = (IntegrityChecker) owner;
                // Each broadcast launches a new ThrottledVpnCheck for the same IntegrityChecker,
                // with DEFAULT start so it is scheduled immediately.
                BuildersKt.launch(sc, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThrottledVpnCheck(checkState, null));
            }
            return;
        }
    }
}
