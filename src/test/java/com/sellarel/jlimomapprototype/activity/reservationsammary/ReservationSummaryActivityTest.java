/*
 * Robolectric tests of the reservation summary screen against a stub backend that is started
 * before each test and stopped after it. Each test first edits the stub's stored jobs through
 * job(), then calls open(), which builds the activity from an intent carrying the reservation and
 * customer ids and idles until the pickup text is filled. The text, click and shown helpers work
 * by view id, and bookingScreen waits for and checks the intent the screen starts for a reorder.
 * Assertions read the views and also the backend's call log and job records, so any write the
 * screen sends shows up in backend.jobs.
 */
package com.sellarel.jlimomapprototype.activity.reservationsammary;

import static com.sellarel.jlimomapprototype.TestBackend.await;
import static com.sellarel.jlimomapprototype.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.remote.ReservationRepository;
import com.sellarel.jlimomapprototype.view.GratuityView;
import com.sellarel.jlimomapprototype.view.RatingBarView;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.profile.Ws_Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReservationSummaryActivityTest {

    /**
     * The Robolectric application context, used by AppState, the repository and the intents alike.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;
    private ReservationSummaryActivity activity;

    /** The rider is signed in, and the launcher has stored the company settings. */
    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        // Customer 101 matches the EXTRA_CUSTOMER_ID that open() sends and the custId that the
        // GetJob test looks for in the request.
        AppState.setCurrentProfile(context, new Ws_Profile(101));
        AppState.setInitParameters(context, new Ws_InitParam());
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** Opens the summary as the trip list does, and waits for the trip to show. */
    private void open(int jobId) throws InterruptedException {
        Intent intent = new Intent(context, ReservationSummaryActivity.class)
                .putExtra(ReservationSummaryActivity.EXTRA_RESERVATION_ID, jobId)
                .putExtra(ReservationSummaryActivity.EXTRA_CUSTOMER_ID, 101);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the helpers look them up.
        activity = Robolectric.buildActivity(ReservationSummaryActivity.class, intent).setup().get();
        // A filled pickup text marks the trip as loaded, so every test calls open() before reading
        // any view.
        idleUntil(() -> !text(R.id.summary_pickup).isEmpty());
    }

    private String text(int id) {
        // Casts to TextView, so this is only usable with ids of text views.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the backend's live record, so edits made before open() change what the screen is
     * served, and writes from the screen can be read back here afterwards.
     */
    private JsonObject job(int jobId) {
        return backend.jobs.get(jobId);
    }

    /** Job 2003 (Grand Central to Times Square, fare 50) with a stop at JFK, a card and a coupon. */
    private void richTrip() {
        // Appends job 2002's first address to job 2003's list. Then the old entry at index 1 is
        // removed and appended again: [Grand Central, Times Square] becomes [Grand Central, Times
        // Square, JFK], then [Grand Central, JFK, Times Square], so JFK sits as the stop.
        job(2003).getAsJsonArray("addrList").add(job(2002).getAsJsonArray("addrList").get(0));
        job(2003).getAsJsonArray("addrList").add(job(2003).getAsJsonArray("addrList").remove(1));
        // The screen is expected to show these details as "***4242".
        job(2003).add("payment", Backend.obj("type", "VI", "details", "****4242"));
        // A coupon amount of 5 is expected to show as "-$5.00" in both the coupon line and the
        // fare details.
        job(2003).add("coupon", Backend.obj("couponAmt", 5, "couponVerification", "SPRING5"));
    }

    private Intent bookingScreen() throws InterruptedException {
        // The next activity may start asynchronously, so this waits with peek, which leaves the
        // intent in place, before get consumes it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Every reorder and ride-back test opens job 2001, and both paths must set EXTRA_REORDER
        // to true.
        assertEquals(ReservationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2001, next.getIntExtra(ReservationSummaryActivity.EXTRA_RESERVATION_ID, 0));
        assertTrue(next.getBooleanExtra(ReservationSummaryActivity.EXTRA_REORDER, false));
        return next;
    }

    @Test
    public void aFinishedTripFromTheLocalStoreShowsItsDetailsDriverMapPaymentFareAndCoupon() throws Exception {
        richTrip();
        ReservationRepository repository = new ReservationRepository(context);
        // Fetches the trip once and saves it locally, so the screen loads it from the local store;
        // the fetch uses the first job in the result.
        repository.saveReservation(new Reservation(await(repository.fetchJobObjRemotely("d", 101, 2003)).values().get(0)));
        open(2003);
        // Both images load after the texts, so the test waits for each drawable before asserting.
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.summary_static_map)).getDrawable() != null
                && ((ImageView) activity.findViewById(R.id.summary_driver_picture)).getDrawable() != null);

        assertFalse(text(R.id.summary_time).isEmpty());
        assertEquals("Passengers: 3", text(R.id.summary_passengers));
        assertEquals("Luggage: 0", text(R.id.summary_luggage));
        assertEquals("Grand Central Terminal, New York, NY 10017", text(R.id.summary_pickup));
        assertEquals("JFK Airport, Queens, NY 11430", text(R.id.summary_stop1));
        assertEquals("Times Square, New York, NY 10036", text(R.id.summary_dropoff));
        assertEquals("Driver DC3, car C3", text(R.id.summary_driver));
        assertNotNull(((ImageView) activity.findViewById(R.id.summary_static_map)).getDrawable());
        assertEquals("***4242", text(R.id.summary_payment));
        assertEquals("$50.00", text(R.id.summary_fare));
        assertEquals("Coupon: -$5.00", text(R.id.summary_coupon));
        assertEquals("SPRING5", text(R.id.summary_coupon_verification));
        assertEquals(1, backend.log.stream().filter(c -> c.startsWith("GetJob")).count());
    }

    @Test
    public void aTripNotInTheLocalStoreIsFetchedWithGetJob() throws Exception {
        // Blanking the dropoff address is expected to make the screen show "As Directed".
        job(2002).getAsJsonArray("addrList").get(1).getAsJsonObject().addProperty("address", "");
        open(2002);

        // The logged request must carry customer 101 and job 2002, which proves the trip came from
        // the backend.
        assertTrue(backend.log.stream().anyMatch(c -> c.startsWith("GetJob") && c.contains("\"custId\":101,\"jobId\":2002")));
        assertEquals("JFK Airport, Queens, NY 11430", text(R.id.summary_pickup));
        assertEquals("As Directed", text(R.id.summary_dropoff));
        assertFalse(shown(R.id.summary_ride_back));
    }

    @Test
    public void aFetchedTripShowsTheCarClassTheStartStored() throws Exception {
        // Running the launcher until it finishes stores the company data that the summary uses to
        // show the car class name.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idleUntil(launcher::isFinishing);
        open(2002);
        assertEquals("Sedan", text(R.id.summary_car_class));
    }

    @Test
    public void aCancelledTripShowsNeitherDriverNorDriverPicture() throws Exception {
        job(2004).addProperty("status", "CANCELLED");
        open(2004);
        // The test checks that things are absent, so there is no condition to wait on; it idles
        // about one second (50 rounds of 20 ms) to let any pending loads land first.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals("", text(R.id.summary_driver));
        assertNull(((ImageView) activity.findViewById(R.id.summary_driver_picture)).getDrawable());
    }

    @Test
    public void fareDetailsCountTheCoupon() throws Exception {
        richTrip();
        open(2003);
        click(R.id.summary_fare_details);

        // The message lists the fare total and then the coupon line, both taken from the job
        // richTrip set up.
        assertEquals("Total: $50.00\nCoupon: -$5.00", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void rateWithCommentAndTipIsRecordedAndShownAndAFailureSaysSo() throws Exception {
        open(2001);
        RatingBarView bar = activity.findViewById(R.id.summary_rating_bar);
        // Rating with no stars chosen must fail and show a toast.
        click(R.id.summary_rate_button);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Can not rate ride", ShadowToast.getTextOfLatestToast());

        // A touch at 70% of the bar's width, which the asserts below expect to give 4 stars.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.7f, 1, 0));
        ((EditText) activity.findViewById(R.id.summary_rate_comment)).setText("Great ride");
        ((GratuityView) activity.findViewById(R.id.summary_gratuity)).getChildAt(2).performClick();
        // Submits together with the comment and the third gratuity option (child index 2).
        click(R.id.summary_rate_button);
        // The rating panel hides once the rating succeeds.
        idleUntil(() -> !shown(R.id.summary_rate_view));

        // The rating, feedback, gratuity amount and gratuity percentage all land on the backend's
        // record for job 2001.
        assertEquals(4, job(2001).get("rating").getAsInt());
        assertEquals("Great ride", job(2001).get("feedback").getAsString());
        assertEquals(6.0, job(2001).get("gratuityAmount").getAsDouble(), 0);
        assertEquals(15.0, job(2001).get("gratuityPercentage").getAsDouble(), 0);
        assertEquals(4, bar.getRating(), 0);
        // After submitting, the bar stays visible and keeps the chosen 4 stars.
        assertTrue(shown(R.id.summary_rating_bar));
    }

    @Test
    public void emailsTheReceiptAndShowsAnErrorReply() throws Exception {
        open(2001);
        ((EditText) activity.findViewById(R.id.summary_email)).setText("ann@example.com");
        click(R.id.summary_email_button);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Receipt sent", ShadowToast.getTextOfLatestToast());
        // The logged request sends the job id as a string.
        assertTrue(backend.log.contains("SendJobEmail {\"jobId\":\"2001\",\"email\":\"ann@example.com\"}"));

        ((EditText) activity.findViewById(R.id.summary_email)).setText("ann at example");
        click(R.id.summary_email_button);
        // A toast from the first send is already present, so the wait is on the toast count
        // instead.
        idleUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("Can not send the receipt", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reorderOpensTheBookingScreenWithTheTrip() throws Exception {
        open(2001);
        click(R.id.summary_reorder);

        // The default here is true, so the test also fails when the extra is missing.
        assertFalse(bookingScreen().getBooleanExtra(ReservationSummaryActivity.EXTRA_RIDE_BACK, true));
    }

    @Test
    public void rideBackFromAnAirportAsksForTheFlightThenOpensTheBookingScreen() throws Exception {
        // Marking the dropoff as an airport makes the ride-back button visible, and the flight
        // dialog's title carries the airport code.
        job(2001).getAsJsonArray("addrList").get(1).getAsJsonObject().addProperty("airport", "JFK");
        open(2001);
        assertTrue(shown(R.id.summary_ride_back));
        click(R.id.summary_ride_back);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("JFK - Enter flight information", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The default here is false, so only an explicit ride-back flag passes.
        assertTrue(bookingScreen().getBooleanExtra(ReservationSummaryActivity.EXTRA_RIDE_BACK, false));
    }
}
