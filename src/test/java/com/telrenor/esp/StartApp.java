/*
 * The test gateway is started first and its address is stored in shared preferences, so the login
 * form finds it there when the activity launches. Its CA certificate is written under target. The
 * test then waits for the host field to appear, prints the visible texts depth first and draws the
 * decor view into a bitmap of the same size, saved as a PNG. A finally block stops the gateway
 * whether the launch succeeds or fails.
 */
package com.telrenor.esp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telrenor.esp.ui.main.Screens;

import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the app the way the launcher does, with the gateway stand-in running on this machine:
 * prints the texts of the screen it comes to and saves it as target/start-screen.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Gateway gateway = Gateway.start(0, Path.of("stubs/gateway/gateway.json"));
        try {
            // The port is read back from the running gateway rather than fixed in advance.
            String host = "127.0.0.1:" + gateway.port();
            Files.writeString(Path.of("target/gateway-ca.pem"), gateway.caPem());
            // The login form offers the stand-in's address, as after an earlier visit.
            Context context = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so the host is stored before the activity can read
            // it.
            context.getSharedPreferences("BLUEMAX-ESP", Context.MODE_PRIVATE).edit()
                    .putString("KEY_SERVER_HOST", host).commit();
            System.out.println("Gateway stand-in at " + host + "; its CA is in target/gateway-ca.pem");

            try (ActivityController<FragmentActivity> app = Screens.launch()) {
                FragmentActivity activity = app.get();
                Screens.mainScreen(activity);
                // The host field is what shows the login form; the screen is only captured once
                // that field exists.
                Screens.waitFor("the login form", () -> activity.findViewById(R.id.edit_host) != null);
                View screen = activity.getWindow().getDecorView();
                System.out.println("On screen:");
                printTexts(screen);
                // By now the decor view has been laid out; a zero width or height would make
                // createBitmap throw.
                Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(shot));
                try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: target/start-screen.png");
            }
        } finally {
            gateway.stop();
        }
    }

    /**
     * Skips any view that is not VISIBLE, whether INVISIBLE or GONE, along with all its children.
     * A text view prints its text, or its hint in brackets when the text is empty; one with
     * neither prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
