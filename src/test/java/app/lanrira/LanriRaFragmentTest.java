/*
 * Runs the screen shown once the tunnel is up, under Robolectric. Most tests reach it through
 * connect, which logs in against a gateway, waits for the VPN start request, reports the tunnel as
 * connected, and waits until the main fragment's first page is a LanriRaFragment with a view. One
 * test skips the gateway and hands a built LoginData straight to the main view model. The
 * assertions cover the addresses shown, the address list, the back notice, the validity period,
 * links that open, the user info change and logout.
 */
package app.lanrira;

import static com.telrenor.esp.ui.main.Screens.fetchPolicy;
import static com.telrenor.esp.ui.main.Screens.firstPage;
import static com.telrenor.esp.ui.main.Screens.gateway;
import static com.telrenor.esp.ui.main.Screens.logIn;
import static com.telrenor.esp.ui.main.Screens.mainScreen;
import static com.telrenor.esp.ui.main.Screens.trust;
import static com.telrenor.esp.ui.main.Screens.vpnState;
import static com.telrenor.esp.ui.main.Screens.waitFor;
import static com.telrenor.esp.ui.main.Screens.waitForMessage;
import static com.telrenor.esp.ui.main.Screens.waitForVpnStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.UserInfoEditBinding;
import app.databinding.VpnInfoBaseBinding;
import app.dialog.LoginFragment;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.main.MainFragment;
import com.telrenor.esp.ui.main.Screens;
import com.telrenor.sslvpnsdk.data.AccntValidInfo;
import com.telrenor.sslvpnsdk.data.AddrObj;
import com.telrenor.sslvpnsdk.data.AppExecInfo;
import com.telrenor.sslvpnsdk.data.LoginData;
import com.telrenor.sslvpnsdk.data.UserInfo;

import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/** The connected screen's jobs, after a login to the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LanriRaFragmentTest {
    /**
     * Strings and started activities are read from this application in the assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * connect stores its gateway here so the teardown can stop it; it stays null in the test that
     * calls the view model directly.
     */
    private Gateway gateway;

    @Before
    public void grantNotificationsAndVpn() {
        // As in the login tests, the login runs without stopping for the notification permission
        // or the VPN consent.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void stopGateway() {
        if (gateway != null) {
            // Skipped when no gateway was built, as in the test that never calls connect.
            gateway.stop();
        }
    }

    // Logged in as alice and the service reporting the tunnel up: the connected screen.
    private LanriRaFragment connect(FragmentActivity activity) throws Exception {
        gateway = gateway(data -> { });
        trust(gateway);
        LoginFragment form = fetchPolicy(activity, gateway);
        logIn(form, "alice", "Alice#2024");
        // Once the start intent exists, vpnState reports CONNECTED with SUCCESS, which is what
        // moves the main screen to its connected page.
        waitForVpnStart();
        vpnState("CONNECTED", "SUCCESS");
        MainFragment main = mainScreen(activity);
        // Both the page type and a created view are required, because callers read the page's
        // binding right away.
        waitFor("the connected screen", () -> firstPage(main) instanceof LanriRaFragment && firstPage(main).getView() != null);
        return (LanriRaFragment) firstPage(main);
    }

    private static String text(View view) {
        // A view that is not a TextView makes the cast throw ClassCastException.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void connectedScreenShowsTheLoginsAddressesAndBackNotice() throws Exception {
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LanriRaFragment screen = connect(started.get());
            VpnInfoBaseBinding info = (VpnInfoBaseBinding) screen.binding;
            // The stand-in's first address, .10, is bob's, who is logged in from elsewhere.
            assertEquals(app.getString(R.string.lease_ip) + "\n10.8.0.11", text(info.vpnLeaseIp));
            assertEquals(app.getString(R.string.server_ip) + "\n127.0.0.1", text(info.serverIpView));
            // The default login carries no validity period, so the period view stays hidden while
            // the user-info button shows.
            assertEquals(View.GONE, info.vpnValidPeriod.getVisibility());
            assertEquals(View.VISIBLE, info.btnUserInfoChange.getVisibility());
            RecyclerView list = info.recyclerView;
            // The default data yields exactly one address row, named office.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("office", text(list.getChildAt(0).findViewById(R.id.txt_server_name)));
            // The back notice is shown in the screen's firstDialog once the screen opens.
            assertTrue(screen.firstDialog.isShowing());
            // The parent main fragment hides its language button while connected.
            assertEquals(View.GONE, ((MainFragment) screen.getParentFragment()).binding.languageButton.getVisibility());
        }
    }

    // What the login hands on: its redirect, a companion app with the SSO token, and addresses that open.
    @Test
    public void redirectCompanionAppAndAddressesOpen() throws Exception {
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            FragmentActivity activity = started.get();
            MainFragment main = mainScreen(activity);
            // The fourth argument is the redirect URL the test expects to be opened, and the last
            // is JSON naming the companion app, whose auth_token fields become query parameters of
            // its link.
            LoginData data = new LoginData("10.8.0.20", "192.0.2.1", "", "https://portal.example.test", "", "",
                    new AddrObj[] {new AddrObj(4, "wiki", 1, "", "https://wiki.example.test")},
                    new AccntValidInfo(1, "2026-01-01", "2026-12-31"), 0,
                    new UserInfo("alice", "", "", "", "", "", ""),
                    new AppExecInfo(0, "arex", "com.example.arex"),
                    "{\"name\":\"arex\",\"auth_token\":{\"userId\":\"alice\",\"token\":\"t1\"}}");
            // Calling onVpnConnected directly skips the gateway and the service, so this screen is
            // built only from the LoginData above.
            main.getViewModel().onVpnConnected(data);
            waitFor("the connected screen", () -> firstPage(main) instanceof LanriRaFragment && firstPage(main).getView() != null);
            LanriRaFragment screen = (LanriRaFragment) firstPage(main);

            // Two activities are started, the redirect and the companion app, and a set is used
            // because their order is not checked.
            java.util.Set<String> opened = new java.util.HashSet<>(java.util.List.of(
                    shadowOf(app).getNextStartedActivity().getDataString(), shadowOf(app).getNextStartedActivity().getDataString()));
            assertTrue(opened.toString(), opened.contains("https://portal.example.test"));
            // Either order of userId and token is accepted, since the query is built from the JSON
            // fields and the test does not fix their order.
            assertTrue(opened.toString(), opened.contains("arex://com.example.arex?userId=alice&token=t1")
                    || opened.contains("arex://com.example.arex?token=t1&userId=alice"));
            VpnInfoBaseBinding info = (VpnInfoBaseBinding) screen.binding;
            // The period text is the string resource formatted with the start and end dates.
            assertEquals(app.getString(R.string.vpn_valid_period, "2026-01-01", "2026-12-31"), text(info.vpnValidPeriod));

            View row = info.recyclerView.getChildAt(0);
            assertEquals("wiki", text(row.findViewById(R.id.txt_server_name)));
            row.performClick();
            // Clicking a row opens its address's URL in a new activity.
            assertEquals("https://wiki.example.test", shadowOf(app).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void userInfoIsChangedOnTheGateway() throws Exception {
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LanriRaFragment screen = connect(started.get());
            // The back notice is dismissed first because the user-info dialog reuses the
            // firstDialog field.
            screen.firstDialog.dismiss();
            ((VpnInfoBaseBinding) screen.binding).btnUserInfoChange.performClick();
            AlertDialog dialog = (AlertDialog) screen.firstDialog;
            UserInfoEditBinding form = androidx.databinding.DataBindingUtil.findBinding(
                    (View) dialog.findViewById(R.id.edit_depart).getParent());
            // The name field comes prefilled from the gateway's record of the account.
            assertEquals("Alice Kim", form.nameInput.getText().toString());
            form.departInput.setText("Marketing");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForMessage(app.getString(R.string.chg_usr_info_suc));
        }
    }

    // Logout asks first; yes logs out of the gateway and asks the service to end the tunnel.
    @Test
    public void logoutAsksThenEndsTheTunnel() throws Exception {
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            FragmentActivity activity = started.get();
            LanriRaFragment screen = connect(activity);
            ((VpnInfoBaseBinding) screen.binding).btnLogout.performClick();
            // Logout shows a confirmation message first, and its positive button is the yes
            // answer.
            AlertDialog ask = waitForMessage(app.getString(R.string.logout_msg));
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // The test polls until a service has been started with the disconnect action.
            waitFor("the disconnect request", () -> Screens.startedService("com.telrenor.sslvpnsdk.DISCONNECT_VPN") != null);
            MainFragment main = mainScreen(activity);
            // After logout, the main fragment's first page goes back to the login form.
            waitFor("the login form", () -> firstPage(main) instanceof LoginFragment);
        }
    }
}
