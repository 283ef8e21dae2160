/*
 * Adapts SDK login events to an ISSLVPNLogin receiver held in a final field, mostly passing
 * arguments straight through. Policy and connection events are reshaped first: policy flags become
 * booleans plus a public-cert type, and address objects become string maps. onChangeUserInfo has
 * an empty body, so that event reaches no receiver.
 */
package lanrira.login;

import com.telrenor.sslvpnsdk.data.AddrObj;
import com.telrenor.sslvpnsdk.data.LoginData;
import com.telrenor.sslvpnsdk.data.Policy;
import com.telrenor.sslvpnsdk.interfaces.ISSLVPNLogin;
import com.telrenor.sslvpnsdk.interfaces.LoginApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Forwards {@link LoginApiCallback} events to an {@link ISSLVPNLogin}.
 */
public final class LoginApiCallbackAdapter implements LoginApiCallback {

    /**
     * Receiver of every forwarded event apart from onChangeUserInfo; set once in the constructor.
     */
    public final ISSLVPNLogin listener;

    /**
     * @param callBack receiver of the forwarded events
     */
    public LoginApiCallbackAdapter(final ISSLVPNLogin callBack) {
        super();
        listener = callBack;
    }


    @Override
    public final void onAlreadyLogin(final String msg) {
        listener.onAlreadyLogin(msg);
    }

    @Override
    public final void onCACertImportResult(final int result, final String msg) {
        listener.onCACertImportResult(result, msg);
    }

    @Override
    public final void onChangePassword(final int result, final String msg) {
        listener.onChangePassword(result, msg);
    }

    @Override
    public final void onChangeUserInfo(final int result, final String msg) {
    }

    @Override
    public final void onErrorMessage(final int result, final String msg) {
        listener.onErrorMessage(result, msg);
    }

    @Override
    public final void onReceiveOtpCode(final int result, final String msg) {
        listener.onReceiveOtpCode(result, msg);
    }

    @Override
    public final void onReceivePolicy(final Policy policy) {
        // A use flag of 0 replaces the type with -1, and any other flag value keeps the type, so
        // use=0,type=2 gives -1 while use=1,type=2 gives 2.
        var publicCertType = policy.getAuth3_pub_cert_use() == 0 ?
                -1 :
                policy.getAuth3_pub_cert_type();  // -1 = none

        // Proxy and private-cert use become true only when their flag is exactly 1, so a flag of 2
        // gives false, unlike the public-cert check above, which tests against 0.
        listener.onReceivePolicy(
                policy.getProxy_use() == 1,
                policy.getAuth2_otp_type(),
                policy.getAuth3_pri_cert_use() == 1,
                publicCertType,
                policy.getFront_noti()
        );
    }

    @Override
    public final void onUsesPermissionDenied(final List<String> permissions) {
        listener.onPermissionDenied(permissions);
    }

    @Override
    public final void onVpnConnected(final LoginData loginData) {
        // Each AddrObj becomes a map keyed name, ip_ver, ip, type and url, with the numeric
        // version and type turned into text by String.valueOf; a null address list gives an empty
        // list.
        var addrList = new ArrayList<HashMap<String, String>>();
        final var addrObjs = loginData.getAddr_obj();
        if (addrObjs != null) {
            for (AddrObj addrObj : addrObjs) {
                final var map = new HashMap<String, String>();
                map.put("name", addrObj.getName());
                map.put("ip_ver", String.valueOf(addrObj.getAddr_ver()));
                map.put("ip", addrObj.getAddr_obj_ip());
                map.put("type", String.valueOf(addrObj.getAddr_obj_type()));
                map.put("url", addrObj.getAddr_obj_url());
                addrList.add(map);
            }
        }

        listener.onVpnConnected(
                loginData.getLease_ip(),
                loginData.getBack_noti(),
                loginData.getRedir_url(),
                addrList);
    }

    @Override
    public final void onVpnDisconnected(int result, String msg) {
        listener.onVpnDisconnected(result, msg);

    }

    @Override
    public final void onVpnPermission() {
        listener.onVpnPermission();
    }


}
