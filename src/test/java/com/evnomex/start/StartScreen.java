package com.evnomex.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.LoadingScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import appserver.AppServer;

/**
 * The start example, the host's part only: Robolectric creates the real BleApplication, the app's
 * server stand-in runs on a free local port, LoadingScreen is launched, and each activity that it
 * starts is followed. Prints what the screen shows and saves target/screenshot.png.
 * Run: mvn -B test -Dtest=StartScreen [-Dstart.loggedIn=true]  (no "Test" suffix, so a plain mvn test skips it)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        // The host plays any media the app asks for (Robolectric's player needs to be told).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        try {
            // -Dstart.loggedIn=true starts as a signed-in user (the dashboard), else as a new install.
            if (Boolean.getBoolean("start.loggedIn")) {
                com.dravavik.bledemo.dravavik.AppSharedData shared =
                        new com.dravavik.bledemo.dravavik.AppSharedData(org.robolectric.RuntimeEnvironment.getApplication());
                shared.setMeUserDetail("{\"email\":\"demo@fit.example\",\"firstname\":\"Demo\",\"custom\":[]}", "SignUpDetail");
                shared.setLoggedIn(true);
            }
            Activity activity = Robolectric.buildActivity(LoadingScreen.class).setup().get();
            for (int hops = 0; hops < 5; hops++) {
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                System.out.println("LoadingScreen -> " + next.getComponent().getClassName());
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
                activity = c.get();
            }
            System.out.println("Screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screenshot.png");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("Saved " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(new JUnitCore().run(StartScreen.class).wasSuccessful() ? 0 : 1);
    }
}
