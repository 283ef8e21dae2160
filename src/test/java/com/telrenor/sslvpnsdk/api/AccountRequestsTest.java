/*
 * Drives the account requests of client against the gateway: OTP codes, temporary passwords,
 * password changes and user-info changes. Each callback is checked as a string of name, code and
 * message. Errors that come before any request goes out are taken straight from events, so the
 * test expects them to be recorded before the call returns; gateway answers are waited for with
 * await. Every test fetches the policy, and the error tests show that a request made before that
 * reports policy_receive_failed.
 */
package com.telrenor.sslvpnsdk.api;

import static org.junit.Assert.assertEquals;

import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.data.LoginReq;
import com.telrenor.sslvpnsdk.data.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import session.AppSession;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest extends GatewayTest {

    @Test
    public void otpCodeGoesBySmsAndOpensTheLogin() throws Exception {
        fetchPolicy();
        // With the policy in place the OTP request goes out, and the gateway answers with code 545
        // and the SMS message.
        client.otpRequestCode("dave", "Dave#2024");
        assertEquals("onReceiveOtpCode 545 " + text(R.string.check_sms_otp_number), await());

        // The login carries the value gateway.sentTo returns for dave as the fourth LoginReq
        // argument, and is expected to start the VPN.
        client.login(new LoginReq("dave", "Dave#2024", false, gateway.sentTo("dave"), null, 0, ""), false);
        awaitVpnStart();
    }

    @Test
    public void otpCodeByMailAndTheRequestsErrors() throws Exception {
        client.otpRequestCode("dave", "Dave#2024");
        // No policy yet, so the request fails at once with 273 and is read without waiting.
        assertEquals("onErrorMessage 273 " + text(R.string.policy_receive_failed), events.remove(0));
        // The gateway restarts with the account at index 3 given otp_type 3; after this the same
        // request is answered 546 with the mail message instead of 545 with the SMS message.
        restartGateway(data -> data.getAsJsonArray("accounts").get(3).getAsJsonObject().addProperty("otp_type", 3));
        fetchPolicy();
        // A blank password is refused locally with 544 and enter_id_pw, before any request.
        client.otpRequestCode("dave", " ");
        assertEquals("onErrorMessage 544 " + text(R.string.enter_id_pw), events.remove(0));
        client.otpRequestCode("dave", "Dave#2024");
        assertEquals("onReceiveOtpCode 546 " + text(R.string.check_email_otp_number), await());
        // The server's refusal (alice has no OTP) is reported with its own code and message.
        client.otpRequestCode("alice", "Alice#2024");
        assertEquals("onErrorMessage 20016 OTP is not used for alice", await());
    }

    @Test
    public void temporaryPasswordGoesByMailAndMustThenBeChanged() throws Exception {
        fetchPolicy();
        // A request with a mail address and no phone number is answered 291 with the mail message.
        client.requestTempPassword("alice", "Alice Kim", "", "alice@example.test");
        assertEquals("onChangePassword 291 " + text(R.string.check_email_temp_pw), await());

        // The value gateway.sentTo returns for alice is used as the password; the login is then
        // reported as expired (288), which calls for a change.
        client.login(new LoginReq("alice", gateway.sentTo("alice"), false, "", null, 0, ""), false);
        assertEquals("onChangePassword 288 " + text(R.string.password_expired), await());
    }

    @Test
    public void temporaryPasswordErrors() throws Exception {
        client.requestTempPassword("alice", "Alice Kim", "", "alice@example.test");
        assertEquals("onErrorMessage 292 " + text(R.string.policy_receive_failed), events.remove(0));
        // With tmp_pw_conn_svr set to 0 in the policy, a phone-only request is answered 291 with
        // the phone message.
        restartGateway(data -> data.getAsJsonObject("policy").addProperty("tmp_pw_conn_svr", 0));
        fetchPolicy();
        client.requestTempPassword("alice", "Alice Kim", "010-1000-0001", "");
        assertEquals("onChangePassword 291 " + text(R.string.check_phone_temp_pw), await());
        // Same phone number but a different name: the gateway refuses the request and its own
        // message comes back under 292.
        client.requestTempPassword("alice", "Alice Lee", "010-1000-0001", "");
        assertEquals("onChangePassword 292 No user matches these details", await());
    }

    @Test
    public void expiredPasswordIsChangedAndTheNewOneLogsIn() throws Exception {
        fetchPolicy();
        // This login asks for a change (288) rather than starting the VPN.
        client.login(new LoginReq("carol", "Carol#2024", false, "", null, 0, ""), false);
        assertEquals("onChangePassword 288 " + text(R.string.password_expired), await());

        client.vpnChangePW("carol", "Carol#2024", "Blue#Sky2025");
        assertEquals("onChangePassword 289 " + text(R.string.change_pass_success), await());
        // The new password logs in and the VPN starts; this login passes true as its second
        // argument, where the first login passed false.
        client.login(new LoginReq("carol", "Blue#Sky2025", false, "", null, 0, ""), true);
        awaitVpnStart();
    }

    @Test
    public void passwordChangeChecks() throws Exception {
        // The checks come in order: with no policy the change fails with policy_receive_failed,
        // and with a policy but no login it fails with login_fail, both at once under 290.
        client.vpnChangePW("carol", "Carol#2024", "Blue#Sky2025");
        assertEquals("onErrorMessage 290 " + text(R.string.policy_receive_failed), events.remove(0));
        fetchPolicy();
        client.vpnChangePW("carol", "Carol#2024", "Blue#Sky2025");
        assertEquals("onErrorMessage 290 " + text(R.string.login_fail), events.remove(0));
        client.login(new LoginReq("carol", "Carol#2024", false, "", null, 0, ""), false);
        await();

        // After the login, a blank current password and a new password that holds the id
        // (carol#2025x contains carol) are both refused locally, while a wrong current password
        // reaches the gateway and its message comes back.
        client.vpnChangePW("carol", "", "Blue#Sky2025");
        assertEquals("onChangePassword 290 " + text(R.string.login_enter_id_pw), events.remove(0));
        client.vpnChangePW("carol", "Carol#2024", "carol#2025x");
        assertEquals("onChangePassword 290 " + text(R.string.include_id_in_password), events.remove(0));
        client.vpnChangePW("carol", "Wrong#2024", "Blue#Sky2025");
        assertEquals("onChangePassword 290 Wrong ID or password", await());
    }

    @Test
    public void cancellingThePasswordChangeLogsOut() throws Exception {
        fetchPolicy();
        client.login(new LoginReq("carol", "Carol#2024", false, "", null, 0, ""), false);
        await();
        // The loop idles the looper for up to 15 seconds until AppSession.loginRequest is cleared,
        // then checks it.
        client.vpnChangePWCancel();
        long end = System.currentTimeMillis() + 15_000;
        while (AppSession.loginRequest != null && System.currentTimeMillis() < end) idle();
        assertEquals(null, AppSession.loginRequest);
        // The session is gone at the gateway: the old password now gets "not logged in".
        client.vpnChangePW("carol", "Carol#2024", "Blue#Sky2025");
        assertEquals("onChangePassword 290 carol is not logged in", await());
    }

    @Test
    public void userInfoChangeReachesTheNextLogin() throws Exception {
        fetchPolicy();
        login("alice", "Alice#2024");
        client.vpnChangeUserInfo(new UserInfo("alice", "", "Alice Park", "alice@example.test", "010-1000-0009", "Sales", ""));
        assertEquals("onChangeUserInfo 352 " + text(R.string.chg_usr_info_suc), await());

        // Logging in again returns the changed name, compared with the exact string the login
        // response carries.
        client.login(new LoginReq("alice", "Alice#2024", false, "", null, 0, ""), true);
        awaitVpnStart();
        assertEquals("QWxpY2UgUGFyaw==", AppSession.loginResponse.getResult().getEntity().getUsrInfo().getName());
    }

    @Test
    public void userInfoChangeErrors() throws Exception {
        UserInfo info = new UserInfo("alice", "", "Alice Park", "", "", "", "");
        // The same info is sent twice before the login: without a policy it fails with
        // policy_receive_failed, and with a policy but no login it fails with chg_usr_info_fail,
        // both at once under 353.
        client.vpnChangeUserInfo(info);
        assertEquals("onErrorMessage 353 " + text(R.string.policy_receive_failed), events.remove(0));
        fetchPolicy();
        client.vpnChangeUserInfo(info);
        assertEquals("onErrorMessage 353 " + text(R.string.chg_usr_info_fail), events.remove(0));
        login("alice", "Alice#2024");
        // Once alice is logged in, a change for bob reaches the gateway, which refuses it with its
        // own message.
        client.vpnChangeUserInfo(new UserInfo("bob", "", "Bob Lee", "", "", "", ""));
        assertEquals("onChangeUserInfo 353 login_id is not the logged-in user", await());
    }
}
