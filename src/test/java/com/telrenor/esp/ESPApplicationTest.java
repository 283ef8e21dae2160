/*
 * Checks that the two notification channels for a disconnected VPN already exist by the time a
 * test runs. Robolectric creates the application before the test body, so nothing here starts it
 * explicitly. The channels are looked up by id, and their names, importances and the high
 * channel's description are compared with string resources.
 */
package com.telrenor.esp;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ESPApplicationTest {
    @Test
    public void startCreatesBothDisconnectChannels() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        NotificationChannel normal = manager.getNotificationChannel("VPN_DISCONNECT_NOTIFICATION_DEFAULT");
        NotificationChannel high = manager.getNotificationChannel("VPN_DISCONNECT_NOTIFICATION_HIGH");
        assertEquals(app.getString(R.string.channel_name_vpn_disconnected), normal.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, normal.getImportance());
        assertEquals(app.getString(R.string.channel_name_vpn_disconnected_high), high.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, high.getImportance());
        // Only the high-importance channel's description is checked.
        assertEquals(app.getString(R.string.channel_description_vpn_disconnected), high.getDescription());
    }
}
