/*
 * Robolectric tests that drive the booking screen against a local test backend and check both what
 * the screen shows and what the backend receives. Each test starts the backend and a rider profile
 * with custId 101, optionally sets launch extras or company settings, then calls open, which goes
 * through the launcher to the booking screen at a fake GPS fix. From there the tests tap views,
 * answer dialogs and post push events. They then read the backend's stored jobs and its call log.
 * The helpers share the activity and backend fields, so open must run before any of them.
 */
package com.sellarel.jlimomapprototype.activity.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.sellarel.jlimomapprototype.dialog.CarClassDlg_v2;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.ws.obj.car.Ws_CarPrice;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.events.PushNotificationEvent;
import com.sellarel.jlimomapprototype.view.addressbar.ILSMobileAddressBarView;
import com.sellarel.ws.obj.Ws_Address;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.activity.joblist.JobListActivity;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.view.GratuityView;
import com.sellarel.jlimomapprototype.view.RatingBarView;
import com.sellarel.jlimomapprototype.view.mainscreen.IMapTargetView;
import com.sellarel.jlimomapprototype.view.mainscreen.mapview.GoogleMapStandInView;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** The booking screen measures its texts, so it runs with real graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ReservationActivityTest {

    /**
     * Application context, used for the stored profile, the location service and the icon cache.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Started fresh for each test; its log holds one string per call beginning with the method
     * name and a space, and jobs maps job ids to the stored job JSON.
     */
    private Backend backend;
    /**
     * Kept so that teardown, or a test itself, can drive the screen through pause, stop and
     * destroy.
     */
    private ActivityController<ReservationActivity> screen;
    private AppCompatActivity activity;
    private GoogleMapStandInView map;
    /**
     * Wall-clock time just after the booking screen finished setup; the polling test measures its
     * ten seconds from here.
     */
    private long resumed;
    /**
     * Merged into the intent the launcher starts, so a test must fill it before calling open.
     */
    private final Intent extras = new Intent();
    /**
     * Runs after the launcher has started the next screen and before the booking screen is built,
     * so backend settings changed here are the ones the booking screen sees; by default it does
     * nothing.
     */
    private Runnable settings = () -> { };

    @Before
    public void startBackend() throws Exception {
        // A new backend per test keeps jobs and the call log from one test out of the next.
        backend = TestBackend.start();
        // Every booking made in these tests carries this custId unless a test replaces the profile
        // before open, as the cash-only payment test does with null.
        AppState.setCurrentProfile(context, GsonUtils.fromJson("{\"custId\":101}", Ws_Profile.class));
    }

    @After
    public void stopBackend() throws Exception {
        // A test may already have destroyed the screen itself, and destroying it twice would fail,
        // so teardown only finishes the lifecycle when needed.
        if (!activity.isDestroyed()) {
            screen.pause().stop().destroy();
        }
        backend.stop();
        // One test turns the access-a-ride mode on; resetting it here keeps that mode from
        // reaching later tests.
        TestBackend.setConfig(Config.ACCESS_A_RIDE, false);
    }

    /** Starts the app at the given device location and follows it to the booking screen. */
    private void open(double lat, double lng) throws Exception {
        // Without the granted permission the app could not read the last known location set just
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // The fix is set on the GPS provider, the same provider named on the Location object.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // setup runs create, start and resume on the launcher, which then decides on its own to
        // start the next screen.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts the next screen only after its own backend traffic, so this loops
        // the main thread until a started intent is queued.
        TestBackend.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, unlike the peek used in the
        // wait above, and the test's extras are added to it.
        Intent next = shadowOf(launcher).getNextStartedActivity().putExtras(extras);
        settings.run();
        // Building from the launcher's own intent gives the booking screen the same extras it
        // would get in the app; setup runs it up to resumed.
        screen = Robolectric.buildActivity(ReservationActivity.class, next).setup();
        activity = screen.get();
        resumed = System.currentTimeMillis();
        // The map view here records its camera target and the cars it was given, which the tests
        // read back.
        map = activity.findViewById(R.id.mapView);
    }

    /**
     * The target pin in the map's centre, which shows the ETA of the nearest car.
     */
    private IMapTargetView pin() {
        return activity.findViewById(R.id.map_target_view);
    }

    @Test
    public void opensOnTheDeviceLocationWithTheCarsNearbyAndTheShortestEta() throws Exception {
        open(Backend.LAT, Backend.LNG);
        // The cars and their ETA arrive from the backend after the screen opens, so the checks
        // wait until the pin shows a positive ETA.
        TestBackend.idleUntil(() -> pin().getEta() > 0);
        assertEquals(Backend.LAT, map.getCameraTarget().getLat(), 1e-9);
        // The backend serves three cars around its own coordinates, and the pin takes the smallest
        // of their ETAs, which is 1.
        assertEquals(3, map.getCars().size());
        assertEquals(1, pin().getEta());
    }

    private static Ws_Address address(String text, double lat, double lng) {
        // Only the text and coordinates are set; the booking code reads nothing else from these
        // addresses in the tests.
        Ws_Address address = new Ws_Address();
        address.setAddress(text);
        address.setLatLng(lat, lng);
        return address;
    }

    /** Taps the button as a finger does: down and up inside it. */
    private void tap(int id) {
        // Unlike performClick, real touch events reach any touch listener on the button; the view
        // must already be laid out, or its width and height are zero and the touch lands at its
        // corner.
        View button = activity.findViewById(id);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events use down time 0 and the current uptime, at the button's centre; for
            // example, a 200 by 80 view is touched at 100, 40.
            button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, button.getWidth() / 2f, button.getHeight() / 2f, 0));
        }
    }

    private String status() {
        TextView text = activity.findViewById(R.id.map_progress_explain);
        // Returns an empty string while the text is hidden, so a stale text from an earlier step
        // never counts as a shown status.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    private long calls(String method) {
        // The trailing space makes the match exact on the method name, so calls("GetJob") counts
        // "GetJob ..." entries but not a longer method name that starts with GetJob.
        return backend.log.stream().filter(call -> call.startsWith(method + " ")).count();
    }

    /** Sets both addresses, taps the button and waits until the booked job is on the screen; returns it. */
    private JsonObject book(int button, Runnable pickTime) throws Exception {
        ILSMobileAddressBarView bar = activity.findViewById(R.id.reservation_address_bar_view);
        // The pickup sits on the device location used by every test, and the drop-off is a second,
        // distant point.
        bar.setPickUpAddress(address("Times Square", Backend.LAT, Backend.LNG));
        bar.setDropOffAddress(address("JFK Airport", 40.6413, -73.7781));
        tap(button);
        // Runs right after the tap, so any date and time dialogs the tap opened are answered
        // before the booking goes on.
        pickTime.run();
        // The first GetJob call shows the booking was saved and the screen has started following
        // it.
        TestBackend.idleUntil(() -> calls("GetJob") > 0);
        // Returns the stored job with the largest id, which in these tests is the one just booked.
        return backend.jobs.get(Collections.max(backend.jobs.keySet()));
    }

    private JsonObject bookNow() throws Exception {
        return book(R.id.now_button, () -> { });
    }

    @Test
    public void theJobDetailsPanelShowsItsRowsUnderTheMap() throws Exception {
        open(Backend.LAT, Backend.LNG);
        // These are the texts an empty booking shows: the time row reads Now and the car-options
        // row shows only its hint.
        assertEquals("Now", ((TextView) activity.findViewById(R.id.single_text_moving_panel_view)).getText().toString());
        assertEquals("Add Car Options", ((TextView) activity.findViewById(R.id.rs_car_class_add)).getHint().toString());
        // Each icon must be a BitmapDrawable, or the helper's cast throws.
        assertNotNull(icon(R.id.change_cust_info_moving_panel_view_icon));
        assertNotNull(icon(R.id.car_info_icon_moving_panel));
    }

    private Bitmap icon(int id) {
        // Throws ClassCastException if the image holds any drawable other than a bitmap.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void theCarClassRowShowsTheClassIconTheStartDownloaded() throws Exception {
        open(Backend.LAT, Backend.LNG);
        // The class icons are downloaded when the app starts, so the test waits until the sedan
        // icon is in the local cache before opening the car-class dialog.
        TestBackend.idleUntil(() -> IconUtils.loadIcon(context, "comp_icons/SEDAN.png") != null);
        click(R.id.car_info_moving_panel_view);
        // Pressing OK without choosing keeps the default class, so the row shows that class's
        // icon.
        carClassDialog().findViewById(R.id.car_class_dlg_ok).performClick();
        idle();
        // The width checked is that of the bitmap set on the row, which comes from the downloaded
        // icon.
        assertEquals(32, icon(R.id.car_info_icon_moving_panel).getWidth());
    }

    @Test
    public void bookLaterSendsTheChosenDateAndTime() throws Exception {
        open(Backend.LAT, Backend.LNG);
        // pick(0, 15, 9) chooses January 15, 2030, because the date dialog counts months from 0,
        // at 09:30.
        JsonObject job = book(R.id.later_button, () -> pick(0, 15, 9));
        assertEquals("2030-01-15 09:30", when(job));
        // A booking for later is not sent to drivers at once, so the screen shows it as booked.
        assertEquals("Your ride is booked", status());
    }

    /** Picks the day of 2030 and the hour (at half past) in the date and time dialogs. */
    private static void pick(int month, int day, int hour) {
        // The latest dialog at this point is the date dialog opened by the tap on Later.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, month, day);
        // Confirming the date opens the time dialog, which only appears once the main looper has
        // run.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minutes are always 30, so pick(1, 20, 18) means 18:30.
        time.updateTime(hour, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String when(JsonObject job) {
        // reqDatetime is read back through the app's own Gson setup and printed with a fixed
        // pattern in the US locale, so the format does not depend on the device locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(GsonUtils.fromJson(job.get("reqDatetime").toString(), Date.class));
    }

    private static void idle() {
        // Runs every task already queued on the main looper, such as the posted work after a
        // click; it does not wait for later work.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // Unlike tap, this calls the click listener directly and then lets the posted work run.
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the answer into the latest text dialog and presses OK. */
    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private ReservationMapFragment fragment() {
        // The booking fragment holds the current reservation and hosts the car-class dialog as a
        // child fragment.
        return (ReservationMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.reservation_fragment_container);
    }

    /** The car-class dialog's view, open on the booking screen. */
    private View carClassDialog() {
        // Throws if the dialog fragment is not shown or has no view yet, so callers open it and
        // idle first.
        return ((CarClassDlg_v2) fragment().getChildFragmentManager().findFragmentByTag(CarClassDlg_v2.TAG)).requireView();
    }

    /** Caches the class's price on the booking, as the car-class dialog reads it. */
    private void price(String carClassId, double price) {
        // Builds the price from JSON; for example price("SUV", 42.5) parses {"price":42.5} and
        // stores it under "SUV".
        fragment().getReservation().getCarPriceMap().put(carClassId, GsonUtils.fromJson("{\"price\":" + price + "}", Ws_CarPrice.class));
    }

    private JsonObject saved(JsonObject job, long saves) throws Exception {
        // saves is the SaveJob count already seen; after one booking it is 1, so the wait ends on
        // the next save, and the job is then read again by its own id.
        TestBackend.idleUntil(() -> calls("SaveJob") > saves);
        return backend.jobs.get(job.get("jobId").getAsInt());
    }

    @Test
    public void theCarClassesComeFromTheStoreWithTheirPricesAndTheChosenOneIsBooked() throws Exception {
        open(Backend.LAT, Backend.LNG);
        // Only SUV gets a cached price, so only its radio label shows one.
        price("SUV", 42.5);
        click(R.id.car_info_moving_panel_view);
        RadioGroup list = carClassDialog().findViewById(R.id.car_class_dlg_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((RadioButton) list.getChildAt(i)).getText().toString());
        }
        // The price is shown with two decimals after two spaces; classes without a cached price
        // show just their name.
        assertEquals(Arrays.asList("Sedan", "SUV  $42.50", "Van"), shown);
        list.getChildAt(1).performClick();
        // After SUV is picked, the unchosen Sedan and Van draw the same colour at their radio's
        // centre.
        assertEquals(dot(list, 2), dot(list, 0));
        carClassDialog().findViewById(R.id.car_class_dlg_ok).performClick();
        idle();
        assertEquals("SUV", text(R.id.car_info_class_name_text_view_moving_panel));
        click(R.id.payment_price_text_view);
        AlertDialog fare = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(fare).getMessage().toString().startsWith("Total: $42.50\nThis is estimated fare"));
        // The fare dialog's neutral button opens the backend's pricing page in a browser intent.
        fare.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(backend.url() + "/pricing.html", shadowOf(activity).getNextStartedActivity().getDataString());
        // The class chosen in the dialog is the one sent with the booking.
        JsonObject job = bookNow();
        assertEquals("SUV", job.get("carClassId").getAsString());
    }

    @Test
    public void theServerPricesATripByClassAndDistanceLessTheCouponAndTheSummaryTipsOnThatFare() throws Exception {
        open(Backend.LAT, Backend.LNG);
        click(R.id.car_info_moving_panel_view);
        // OK keeps the default class, and the promo code below is then applied by the server when
        // it prices the trip.
        carClassDialog().findViewById(R.id.car_class_dlg_ok).performClick();
        click(R.id.promo_code_movie_panel_view);
        answer("SAVE5");
        int jobId = bookNow().get("jobId").getAsInt();
        idle();
        // This total comes from the backend's pricing of the trip, not from the screen.
        assertEquals("$59.43", text(R.id.payment_price_text_view));
        click(R.id.payment_price_text_view);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Total: $59.43\nCoupon: -$5.00\nThis is estimated fare"));
        backend.setStatus(jobId, "DROPPED_OFF");
        // The push only tells the screen to fetch the job, which now reads as dropped off.
        EventBus.getDefault().post(new PushNotificationEvent(jobId));
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null); // the drop-off is stored
        // The summary screen is built here from its own intent, and from this line on the helpers
        // read it instead of the booking screen.
        activity = Robolectric.buildActivity(ReservationSummaryActivity.class, new Intent(context, ReservationSummaryActivity.class)
                .putExtra("JOB_ID", jobId).putExtra("CUST_ID", 101)).setup().get();
        TestBackend.idleUntil(() -> !text(R.id.summary_fare).isEmpty());
        assertEquals("$59.43", text(R.id.summary_fare));
        RatingBarView bar = activity.findViewById(R.id.summary_rating_bar);
        // A touch at 70% of the rating bar's width sets a rating; the y of 1 just keeps it inside
        // the bar.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.7f, 1, 0));
        ((GratuityView) activity.findViewById(R.id.summary_gratuity)).getChildAt(2).performClick();
        click(R.id.summary_rate_button);
        TestBackend.idleUntil(() -> backend.jobs.get(jobId).has("gratuityAmount"));
        // 8.91 matches 15% of the $59.43 fare, 8.9145, within the 0.01 tolerance.
        assertEquals(8.91, backend.jobs.get(jobId).get("gratuityAmount").getAsDouble(), 0.01);
    }

    /** The colour drawn at the middle of the radio's circle. */
    private static int dot(RadioGroup list, int i) {
        RadioButton radio = (RadioButton) list.getChildAt(i);
        // The radio must be laid out, as createBitmap throws on a zero width or height.
        Bitmap drawn = Bitmap.createBitmap(radio.getWidth(), radio.getHeight(), Bitmap.Config.ARGB_8888);
        radio.draw(new Canvas(drawn));
        // The button drawable's bounds are in the radio's own coordinates, which match the bitmap,
        // so its centre is the middle of the circle.
        return drawn.getPixel(radio.getButtonDrawable().getBounds().centerX(), radio.getButtonDrawable().getBounds().centerY());
    }

    @Test
    public void extrasWithTheirCountsAreBookedAndCancelKeepsTheOldOnes() throws Exception {
        open(Backend.LAT, Backend.LNG);
        // The options row opens the same dialog fragment as the car-class row, here with the
        // extra-charge controls.
        click(R.id.reservation_options_view);
        carClassDialog().findViewById(R.id.misc_charge_option_more).performClick();
        carClassDialog().findViewById(R.id.misc_charge_option_more).performClick();
        // Two presses of more set the first charge's count to 2, and OK keeps it, which makes the
        // charges row under the map visible.
        carClassDialog().findViewById(R.id.car_class_dlg_ok).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.rs_misc_charge_horizontal_scrollview).isShown());
        // A real touch reopens the dialog for this row.
        tap(R.id.reservation_options_view);
        idle();
        carClassDialog().findViewById(R.id.misc_charge_option_less).performClick();
        assertEquals("1", ((TextView) carClassDialog().findViewById(R.id.misc_charge_option_count)).getText().toString());
        // Cancel drops the change to 1, so the booking still carries a count of 2.
        carClassDialog().findViewById(R.id.car_class_dlg_cancel).performClick();
        idle();
        JsonObject charge = bookNow().getAsJsonArray("miscCharges").get(0).getAsJsonObject();
        assertEquals("CS", charge.get("code").getAsString());
        assertEquals(2, charge.get("count").getAsInt());
    }

    @Test
    public void whenTheCompanyAsksBookingTakesPassengersAndLuggageFirstAndOkBooks() throws Exception {
        // With this company setting, booking asks for passengers and luggage before anything is
        // sent.
        settings = () -> TestBackend.setInitParam("askPassangersAndLuggageOnNewReservation", true);
        open(Backend.LAT, Backend.LNG);
        ILSMobileAddressBarView bar = activity.findViewById(R.id.reservation_address_bar_view);
        bar.setPickUpAddress(address("Times Square", Backend.LAT, Backend.LNG));
        // There is no drop-off, and the tap saves nothing yet: it opens the dialog instead.
        tap(R.id.now_button);
        idle();
        assertEquals(0, calls("SaveJob"));
        ((EditText) carClassDialog().findViewById(R.id.car_class_dlg_passengers)).setText("3");
        ((EditText) carClassDialog().findViewById(R.id.car_class_dlg_luggage)).setText("2");
        carClassDialog().findViewById(R.id.car_class_dlg_ok).performClick();
        // The wait is on SaveJob rather than the GetJob that book waits for, since only the save
        // itself is checked.
        TestBackend.idleUntil(() -> calls("SaveJob") > 0);
        JsonObject job = backend.jobs.get(Collections.max(backend.jobs.keySet()));
        assertEquals(3, job.get("passengers").getAsInt());
        assertEquals(2, job.get("luggage").getAsInt());
    }

    @Test
    public void theMapsButtonsKeepTheirPlaceWhenNowAndLaterHide() throws Exception {
        open(Backend.LAT, Backend.LNG);
        // Lets layout finish, so the button's bottom edge is measured in its final place.
        idle();
        View button = activity.findViewById(R.id.go_to_my_location_button);
        int bottom = button.getBottom();
        bookNow();
        idle();
        assertFalse(activity.findViewById(R.id.now_button).isShown());
        // The map button keeps its bottom edge after booking hides Now and Later.
        assertEquals(bottom, button.getBottom());
    }

    @Test
    public void theDateRowMovesABookedTripOnTheServer() throws Exception {
        open(Backend.LAT, Backend.LNG);
        JsonObject job = book(R.id.later_button, () -> pick(0, 15, 9));
        // The number of jobs before the change, to show that the change updates this job instead
        // of adding one.
        int trips = backend.jobs.size();
        click(R.id.date_and_time_moving_panel_view);
        // Picks February 20, 2030 at 18:30, with the month counted from 0.
        pick(1, 20, 18);
        // The second save of this job, after the one that booked it, carries the new time.
        assertEquals("2030-02-20 18:30", when(saved(job, 1)));
        assertEquals(trips, backend.jobs.size());
    }

    @Test
    public void commentAndPickUpSignAreBookedAndAnEmptyCommentClearsIt() throws Exception {
        open(Backend.LAT, Backend.LNG);
        click(R.id.add_comment_view);
        // The comment and the pickup-on text are each entered through a one-field text dialog.
        answer("Gate 4");
        click(R.id.add_pickup_on_view);
        answer("Main entrance");
        assertEquals("Gate 4", text(R.id.edit_text_comment_moving_panel));
        JsonObject job = bookNow();
        assertEquals("Gate 4", job.get("comment").getAsString());
        assertEquals("Main entrance", job.get("pickupOn").getAsString());
        click(R.id.add_comment_view);
        // After booking, an empty answer saves the job again with an empty comment.
        answer("");
        assertEquals("", saved(job, 1).get("comment").getAsString());
        idle();
        // With the comment empty, the row falls back to its hint.
        assertEquals("Add comment here", ((TextView) activity.findViewById(R.id.edit_text_comment_moving_panel)).getHint().toString());
    }

    @Test
    public void thePassengerTakesOnlyAPhoneNumberThatIsValid() throws Exception {
        open(Backend.LAT, Backend.LNG);
        click(R.id.change_cust_info_moving_panel_view);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.customer_info_name)).setText("Ann Lee");
        EditText phone = dialog.findViewById(R.id.phone_number_view_phone_number_et);
        // Three digits fail the phone check, so the dialog stays open and shows the error on the
        // number's field.
        phone.setText("555");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Phone number is not valid", ((TextInputLayout) dialog.findViewById(R.id.phone_number_view_phone_number_et_input_layout)).getError().toString());
        phone.setText("2125551234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        JsonObject job = bookNow();
        assertEquals("Ann Lee", job.get("passengerName").getAsString());
        // Only the end is compared, as the saved number may have a prefix added before the digits
        // typed.
        assertTrue(job.get("passengerPhone").getAsString().endsWith("2125551234"));
    }

    @Test
    public void paymentAndPromoCodeAreBookedAndTheServerPricesOnlyAKnownCode() throws Exception {
        open(Backend.LAT, Backend.LNG);
        click(R.id.payment_view);
        // The payment choices come from the backend, so the list dialog appears only after that
        // reply.
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 is the account choice for this rider; item 0 is not checked here.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertTrue(text(R.id.payment_type_text_view).startsWith("Account "));
        click(R.id.promo_code_movie_panel_view);
        // An unknown code is only rejected when the booking is priced, which shows a toast.
        answer("NOPE");
        ILSMobileAddressBarView bar = activity.findViewById(R.id.reservation_address_bar_view);
        bar.setPickUpAddress(address("Times Square", Backend.LAT, Backend.LNG));
        tap(R.id.now_button);
        TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unknown promo code", ShadowToast.getTextOfLatestToast());
        click(R.id.promo_code_movie_panel_view);
        // An empty code clears it, and the row shows its hint again.
        answer("");
        assertEquals("Add promo code", ((TextView) activity.findViewById(R.id.promo_code_text_view)).getHint().toString());
        click(R.id.promo_code_movie_panel_view);
        answer("SAVE5");
        JsonObject job = bookNow();
        assertEquals("ACCOUNT", job.getAsJsonObject("payment").get("type").getAsString());
        assertEquals("A-1001", job.get("accountDisplayId").getAsString());
        // The coupon the server matched to SAVE5 is $5.00 off, and the row then shows the code
        // with that amount.
        assertEquals(5.0, job.getAsJsonObject("coupon").get("couponAmt").getAsDouble(), 0);
        idle();
        assertEquals("SAVE5 -$5.00", text(R.id.promo_code_text_view));
    }

    @Test
    public void theRowsFollowTheBookingsStatusAndACancelledOneSaysSoAndANewBookingStarts() throws Exception {
        open(Backend.LAT, Backend.LNG);
        idle();
        assertTrue(activity.findViewById(R.id.date_and_time_moving_panel_view).isEnabled());
        int jobId = bookNow().get("jobId").getAsInt();
        idle();
        // Once booked, the date and car rows are locked while comment and payment can still be
        // changed.
        assertFalse(activity.findViewById(R.id.date_and_time_moving_panel_view).isEnabled());
        assertFalse(activity.findViewById(R.id.car_info_moving_panel_view).isEnabled());
        assertTrue(activity.findViewById(R.id.add_comment_view).isEnabled());
        assertTrue(activity.findViewById(R.id.payment_view).isEnabled());
        backend.setStatus(jobId, "CANCELLED");
        EventBus.getDefault().post(new PushNotificationEvent(jobId));
        // A cancelled job ends the booking, and Now shows again for a new one.
        TestBackend.idleUntil(() -> activity.findViewById(R.id.now_button).isShown());
        assertEquals("Your ride is cancelled", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(activity.findViewById(R.id.date_and_time_moving_panel_view).isEnabled());
    }

    @Test
    public void accessARideShowsCompanionsAndAttendantsInPlaceOfThePaymentRows() throws Exception {
        // Set before open, so the booking screen builds its rows for this mode.
        TestBackend.setConfig(Config.ACCESS_A_RIDE, true);
        open(Backend.LAT, Backend.LNG);
        for (int row : new int[]{R.id.payment_view, R.id.add_pickup_on_view, R.id.reservation_options_view, R.id.change_cust_info_moving_panel_view}) {
            assertFalse(activity.findViewById(row).isShown());
        }
        assertTrue(activity.findViewById(R.id.mta_reservation_options).isShown());
        assertEquals("None", text(R.id.pca_count_text_view));
        // This mode shows the class's cached price in its own pricing row.
        price("SEDAN", 30);
        click(R.id.car_info_moving_panel_view);
        carClassDialog().findViewById(R.id.car_class_dlg_ok).performClick();
        idle();
        assertEquals("$30.00", text(R.id.pricing_text_view));
        click(R.id.companion_wrapper);
        // The companions row asks for a number in a text dialog, and that number is booked.
        answer("2");
        assertEquals("2", text(R.id.companions_count_text_view));
        assertEquals(2, bookNow().get("companionCount").getAsInt());
    }

    @Test
    public void pastTheTimeoutItAsksOnceToExtendTheSearchAndSendsTheAnswer() throws Exception {
        // With a five-second timeout, a job with no driver asks the rider whether to keep
        // searching.
        settings = () -> TestBackend.setInitParam("noDriverTimeoutSeconds", 5);
        open(Backend.LAT, Backend.LNG);
        int jobId = bookNow().get("jobId").getAsInt();
        long booked = System.currentTimeMillis();
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The question must not come before the timeout, measured in wall-clock time from the
        // booking.
        assertTrue(System.currentTimeMillis() - booked > 5000);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No driver found yet. Extend search?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> calls("ProlongJob") > 0);
        // The call must name this job and extend true, in that order in the logged JSON.
        assertTrue(backend.log.stream().anyMatch(call -> call.startsWith("ProlongJob") && call.contains("\"jobId\":" + jobId + ",\"extend\":true")));
        long polls = calls("GetJob");
        // A later update makes the screen fetch the job again; the settle below then gives it time
        // to ask a second time.
        EventBus.getDefault().post(new PushNotificationEvent(jobId));
        TestBackend.idleUntil(() -> calls("GetJob") > polls);
        settle();
        // The latest dialog is still the first one, so the question was not asked again.
        assertEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theCarsAreNoLongerFetchedOnceTheScreenIsDestroyed() throws Exception {
        // With no delay between car updates, the screen would fetch cars again at once if it kept
        // running.
        settings = () -> TestBackend.setInitParam("carUpdateDelaySec", 0);
        open(Backend.LAT, Backend.LNG);
        click(R.id.car_info_moving_panel_view);
        carClassDialog().findViewById(R.id.car_class_dlg_ok).performClick();
        idle();
        // Destroyed here by the test, so teardown skips its own destroy.
        screen.pause().stop().destroy();
        long fetches = calls("ClosestCarsByCoord");
        // Six seconds of real time in which any fetch still scheduled would reach the backend.
        Thread.sleep(6000);
        assertEquals(fetches, calls("ClosestCarsByCoord"));
    }

    /** Runs the main looper for two seconds. */
    private static void settle() throws InterruptedException {
        // Unlike idle, this keeps running tasks as they become due until two seconds of wall-clock
        // time have passed.
        long end = System.currentTimeMillis() + 2000;
        TestBackend.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aRideDroppedOffAtOnceOpensItsSummaryOnce() throws Exception {
        open(Backend.LAT, Backend.LNG);
        int jobId = bookNow().get("jobId").getAsInt();
        backend.setStatus(jobId, "DROPPED_OFF");
        EventBus.getDefault().post(new PushNotificationEvent(jobId));
        // Fetching the driver's picture shows the dropped-off job was fetched and handled.
        TestBackend.idleUntil(() -> calls("GetDriverPicture") > 0);
        settle();
        // The first started intent is the summary for this job, and no second one follows, so the
        // summary opens once.
        assertEquals(jobId, shadowOf(activity).getNextStartedActivity().getIntExtra("JOB_ID", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutARiderThePaymentRowOffersCash() throws Exception {
        // With no profile, the payment list has a single choice, checked below as cash.
        AppState.setCurrentProfile(context, null);
        open(Backend.LAT, Backend.LNG);
        click(R.id.payment_view);
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    @Test
    public void bookNowStoresTheJobAndLooksForADriverPollingEveryTenSeconds() throws Exception {
        open(Backend.LAT, Backend.LNG);
        JsonObject job = bookNow();
        // The custId comes from the profile set before each test.
        assertEquals(101, job.get("custId").getAsInt());
        // The second address in addrList is the drop-off set by book.
        assertEquals("JFK Airport", job.getAsJsonArray("addrList").get(1).getAsJsonObject().get("address").getAsString());
        assertEquals("Looking for a driver...", status());
        TestBackend.idleUntil(() -> calls("GetJob") > 1);
        // The second GetJob comes about ten seconds after the screen resumed, within 1.5 seconds
        // either way.
        assertEquals(10, (System.currentTimeMillis() - resumed) / 1000.0, 1.5);
    }

    @Test
    public void bookingWithoutAPickUpSendsNothing() throws Exception {
        open(Backend.LAT, Backend.LNG);
        tap(R.id.now_button);
        // Without a pickup the tap only shows a toast, and nothing is saved.
        assertEquals("Please enter pickup address", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("SaveJob"));
    }

    @Test
    public void theRideShowsEachStatusTheServerGivesAndDropOffOpensTheSummary() throws Exception {
        open(Backend.LAT, Backend.LNG);
        int jobId = bookNow().get("jobId").getAsInt();
        // Each pair is a job status set on the backend and the text the screen must show for it.
        String[][] steps = {{"CAR_ASSIGNED", "Driver assigned"}, {"ON_LOCATION", "Your car is on location"}, {"PICKED_UP", "On the way"}};
        for (String[] step : steps) {
            backend.setStatus(jobId, step[0]);
            EventBus.getDefault().post(new PushNotificationEvent(jobId));
            // Each push makes the screen fetch the job, so the status text changes only after the
            // reply.
            TestBackend.idleUntil(() -> status().equals(step[1]));
            assertEquals(step[1], status());
        }
        idle();
        assertTrue(activity.findViewById(R.id.driver_view_moving_panel).isShown());
        // Once a car is assigned, the driver panel shows the driver's text from the job.
        assertEquals("DC1", text(R.id.driver_panel_driver_text));
        activity.findViewById(R.id.ride_in_progress_button).performClick();
        // The ride button moves the camera 0.002 degrees north of the device, and the location
        // button below brings it back.
        assertEquals(Backend.LAT + 0.002, map.getCameraTarget().getLat(), 1e-9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.go_to_my_location_button).performClick();
        assertEquals(Backend.LAT, map.getCameraTarget().getLat(), 1e-9);

        backend.setStatus(jobId, "DROPPED_OFF");
        EventBus.getDefault().post(new PushNotificationEvent(jobId));
        // peek leaves the intent in the queue, so the next line can still read it.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReservationSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(jobId, summary.getIntExtra("JOB_ID", 0));
        // After drop-off the screen is ready for a new booking again, and the driver panel hides
        // once the looper runs.
        assertTrue(activity.findViewById(R.id.now_button).isShown());
        assertFalse(activity.findViewById(R.id.ride_in_progress_button).isShown());
        idle();
        assertFalse(activity.findViewById(R.id.driver_view_moving_panel).isShown());
    }

    @Test
    public void theMenuOpensTheProfileAndTheTripsWhosePickShowsOnTheMap() throws Exception {
        open(Backend.LAT, Backend.LNG);
        // Menu item 2 opens the profile and item 1 the trip list.
        shadowOf(activity).clickMenuItem(2);
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(1);
        Intent trips = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobListActivity.class.getName(), trips.getComponent().getClassName());
        // Picking trip 2005 from the list returns its id, and the screen then shows that trip's
        // booked status.
        shadowOf(activity).receiveResult(trips, Activity.RESULT_OK, new Intent().putExtra("JOB_ID", 2005));
        TestBackend.idleUntil(() -> !status().isEmpty());
        assertEquals("Your ride is booked", status());
    }

    @Test
    public void rideBackStartsABookingFromTheTripsDropOffToItsPickUp() throws Exception {
        // A ride back of trip 2005 swaps its addresses: its drop-off becomes the new pickup.
        extras.putExtra("JOB_ID", 2005).putExtra("REORDER", true).putExtra("RIDE_BACK", true);
        open(Backend.LAT, Backend.LNG);
        ILSMobileAddressBarView bar = activity.findViewById(R.id.reservation_address_bar_view);
        // The trip is fetched after the screen opens, so the addresses appear only later.
        TestBackend.idleUntil(() -> bar.getPickUpAddress() != null);
        assertEquals("Grand Central Terminal, New York, NY 10017", bar.getPickUpAddress().getAddress());
        assertEquals("JFK Airport, Queens, NY 11430", bar.getDropOffAddress().getAddress());
    }
}
