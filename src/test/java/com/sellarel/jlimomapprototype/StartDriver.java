/*
 * Control runs through startBackend, then start, which passes every screen it reaches to show,
 * then stopBackend. show relies on collectText for the printed text. The static backend field is
 * shared by the two class-level hooks.
 */
package com.sellarel.jlimomapprototype;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Backend;

/**
 * The README's start command: starts the backend replacement on the port of the app's settings,
 * then the app under Robolectric from its launcher, follows each activity the app starts, prints
 * each screen's visible text and saves it as target/screens/NN-Activity.png, at a common phone size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartDriver {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Reads the settings file the app ships, by a path relative to the working directory, so
        // the test must run from the module root.
        String settings = new String(Files.readAllBytes(Paths.get("src/main/assets", JLimoMapPrototype.SETTINGS_FILE)), StandardCharsets.UTF_8);
        // URL.getPort returns -1 when SERVER_URL names no port, so the setting needs an explicit
        // port.
        backend = Backend.start(new URL(new JSONObject(settings).getString("SERVER_URL")).getPort());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        int shot = 0;
        // The loop ends once five seconds pass with no new activity started; each new activity
        // restarts that window.
        long quietUntil = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < quietUntil) {
            // Runs the tasks queued on the main looper so the current screen can progress and
            // start the next activity.
            shadowOf(Looper.getMainLooper()).idle();
            // Only intents started by the current screen are checked; screens left behind are no
            // longer polled.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The screen being left is captured before the next is built, so shot numbers
                // follow the order the screens appeared in.
                show(screen, ++shot);
                // The intent must name an explicit component, because its class name is loaded to
                // build the next screen.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                quietUntil = System.currentTimeMillis() + 5000;
            }
            // Gives work on other threads real time to run between idles and keeps the loop from
            // spinning.
            Thread.sleep(50);
        }
        show(screen, ++shot);
    }

    private static void show(Activity screen, int shot) throws Exception {
        View root = screen.getWindow().getDecorView();
        // A window not yet laid out has width 0, and createBitmap rejects a zero size, so the view
        // is measured and laid out at 480 by 800 pixels.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        // Prints a header such as "== 1 LauncherActivity", followed by each text on its own
        // indented line.
        System.out.println("== " + shot + " " + screen.getClass().getSimpleName() + text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Shot 1 of LauncherActivity becomes target/screens/01-LauncherActivity.png; %02d pads
        // only to two digits.
        File file = new File("target/screens", String.format("%02d-%s.png", shot, screen.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    /**
     * Depth-first walk that skips any view not shown, and with it that view's whole subtree. It
     * appends each non-empty text, including those of Button and EditText, since both extend
     * TextView.
     */
    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
