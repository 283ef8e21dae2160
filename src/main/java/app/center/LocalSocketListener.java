/*
 * A zero-argument function whose invoke either returns a new CertLoader or runs a blocking socket
 * loop and returns Unit. The loader gets the view model's event handler and application context
 * plus the saved language. The loop waits for one connection, stores it on a ManagementSession,
 * then reads UTF-8 lines until end of stream. Descriptors that arrive with a line are queued on
 * the tunnel manager before the session processes that line.
 */
package app.center;

import android.content.Context;
import android.net.LocalServerSocket;
import android.net.LocalSocket;

import com.telrenor.esp.ui.center.CenterViewModel;

import app.pass.PreferenceStore;
import app.vpn.management.ManagementSession;
import vpn.tunnel.OpenTunManager;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.util.LinkedList;

import checks.ArgumentChecksKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.ArraysKt;

/**
 * One provider with two jobs chosen by kind. 0 builds a CertLoader, and any other value runs the
 * socket listener. The meaning of target and source depends on kind.
 */
public final class LocalSocketListener extends Lambda implements Function0 {
    /**
     * For kind 0, target must be a CenterViewModel and source a PreferenceStore; for any other
     * kind, they must be a ManagementSession and a LocalServerSocket.
     */
    public final int kind;
    public final Object target;
    public final Object source;

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0: {
            // builds the certificate loader for the center screen
            CenterViewModel model = (CenterViewModel) target;
            CenterEventHandler handler = model.eventHandler;
            Context context = model.getApplication();
            // A missing key yields the empty default, so the loader then gets an empty language.
            String language = ((PreferenceStore) source).prefs.getString("KEY_LANGUAGE", "");
            ArgumentChecksKt.checkNotNull(language);
            return new CertLoader(handler, context, language);
        }
        default:
            // accepts one management connection and handles it line by line
            try {
                ((ManagementSession) target).setSocket(((LocalServerSocket) source).accept());
                LocalSocket localSocket = ((ManagementSession) target).getSocket();
                if (localSocket != null) {
                    ManagementSession session = (ManagementSession) target;
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(localSocket.getInputStream(), kotlin.text.Charsets.UTF_8));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            // the peer closed the connection
                            break;
                        }
                        // Descriptors received with the data are appended to fdsToProtect before
                        // processLine runs for that line.
                        FileDescriptor[] ancillaryFileDescriptors = localSocket.getAncillaryFileDescriptors();
                        if (ancillaryFileDescriptors != null) {
                            OpenTunManager openTunManager = session.getTunManager();
                            LinkedList linkedList = openTunManager.fdsToProtect;
                            ArgumentChecksKt.checkNotNullParameter("<this>", linkedList);
                            linkedList.addAll(ArraysKt.asList(ancillaryFileDescriptors));
                        }
                        session.processLine(line);
                    }
                }
            } catch (Exception e) {
                // An exception whose message is exactly "socket closed" ends the loop silently;
                // any other, including a failed cast above, has its stack trace printed, and both
                // cases return Unit.
                if (!ArgumentChecksKt.areEqual(e.getMessage(), "socket closed")) {
                    e.printStackTrace();
                }
            }
            return Unit.INSTANCE;
        }
    }

    public LocalSocketListener(Object target, int kind, Object source) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.source = source;
    }
}
