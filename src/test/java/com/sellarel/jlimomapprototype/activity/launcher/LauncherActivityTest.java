/*
 * Runs LauncherActivity under Robolectric, either with the stub backend listening on the port of
 * Config's current servlet URL or with nothing listening there. The await helper pumps the main
 * looper until a condition holds or 20 s pass. assertOpensTheBookingScreen waits for the next
 * started activity, checks that it is ReservationActivity, and checks that the launcher is
 * finishing. One test checks what the launcher stores from a live backend. The other starts
 * without a backend, waits for the retry button, then starts the backend and retries.
 */
package com.sellarel.jlimomapprototype.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;

import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private Backend backend;

    @After
    public void stopBackend() throws Exception {
        // The backend stays null when a test never reaches startBackend, for example when it fails
        // earlier.
        if (backend != null) {
            backend.stop();
        }
    }

    /** Starts the backend replacement where the app's settings point. */
    private void startBackend() throws Exception {
        // Takes the port from whatever servlet URL Config currently holds. The backend thus
        // answers where the app already points, whereas TestBackend.start picks a free port and
        // initialises Config again.
        backend = Backend.start(new URL(Config.getServletUrl()).getPort());
    }

    /** Runs the main looper while the app works, until the condition holds or 20 s pass. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Returns quietly on timeout, leaving the caller's next assertion to report the failure.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void assertOpensTheBookingScreen(LauncherActivity launcher) throws InterruptedException {
        // The peek leaves the intent in the shadow's queue so the wait can see it; the following
        // get then removes it.
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ReservationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launcherLoadsCarClassesAndMiscChargesThenOpensTheBookingScreen() throws Exception {
        startBackend();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertOpensTheBookingScreen(launcher);
        assertTrue(backend.log.stream().anyMatch(call -> call.startsWith("CarClassList")));
        // The country code comes from the init parameters the launcher stored from the backend's
        // answer.
        assertEquals("US", AppState.getInitParameters(launcher).getRegionalGoogleCountryCode());
        assertFalse(launcher.appLocalDataSource.fetchCarClasses(null).isEmpty());
        assertFalse(launcher.appLocalDataSource.fetchMiscChargeList().isEmpty());
    }

    @Test
    public void withTheServerDownTheLauncherShowsWhyAndARetryGoesOnOnceItIsBack() throws Exception {
        // No backend is started yet, so the launcher's first calls find nothing listening, and the
        // message and retry button should appear.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View retry = launcher.findViewById(R.id.launcher_retry);
        await(() -> retry.getVisibility() == View.VISIBLE);

        assertEquals("Sorry, server is unavailable. Please try again later",
                ((TextView) launcher.findViewById(R.id.launcher_message)).getText().toString());
        startBackend();
        retry.performClick();
        assertOpensTheBookingScreen(launcher);
    }
}
