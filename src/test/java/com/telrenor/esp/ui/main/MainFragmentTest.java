package com.telrenor.esp.ui.main;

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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import app.dialog.LoginFragment;
import app.lanrira.LanriRaFragment;

import com.telrenor.esp.R;

import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // The tunnel drops while the app is in front: a notice on the high channel and a message,
    // and the login form comes back.
    @Test
    public void droppedVpnGivesTheDisconnectNotification() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowVpnService.setPrepareResult(null);
        Gateway gateway = gateway(data -> { });
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            trust(gateway);
            FragmentActivity activity = started.get();
            logIn(fetchPolicy(activity, gateway), "alice", "Alice#2024");
            waitForVpnStart();
            vpnState("CONNECTED", "SUCCESS");
            MainFragment main = mainScreen(activity);
            waitFor("the connected screen", () -> firstPage(main) instanceof LanriRaFragment);

            vpnState("EXITING", "ping-exit");
            String unstable = app.getString(R.string.network_is_unstable);
            waitForMessage(unstable);
            NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notice = shadowOf(notices).getNotification("VPN_DISCONNECT_NOTIFICATION_HIGH".hashCode());
            assertEquals("VPN_DISCONNECT_NOTIFICATION_HIGH", notice.getChannelId());
            assertEquals(unstable, notice.extras.getString(Notification.EXTRA_TEXT));
            waitFor("the login form", () -> firstPage(main) instanceof LoginFragment);
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void languageMenuKeepsTheChoiceAndSwitchesTheAppsLanguage() throws Exception {
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            MainFragment main = mainScreen(started.get());
            main.binding.languageButton.performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.language_ko));
            assertEquals("ko", app.getSharedPreferences("BLUEMAX-ESP", 0).getString("KEY_LANGUAGE", null));
            assertEquals("ko", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        }
    }
}
