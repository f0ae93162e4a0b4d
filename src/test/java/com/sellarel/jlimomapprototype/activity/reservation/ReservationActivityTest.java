package com.sellarel.jlimomapprototype.activity.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.events.PushNotificationEvent;
import com.sellarel.jlimomapprototype.view.addressbar.ILSMobileAddressBarView;
import com.sellarel.ws.obj.Ws_Address;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.activity.joblist.JobListActivity;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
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

    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;
    private ActivityController<ReservationActivity> screen;
    private ReservationActivity activity;
    private GoogleMapStandInView map;
    private long resumed;
    private final Intent extras = new Intent();

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        AppState.setCurrentProfile(context, GsonUtils.fromJson("{\"custId\":101}", Ws_Profile.class));
    }

    @After
    public void stopBackend() throws Exception {
        screen.pause().stop().destroy();
        backend.stop();
    }

    /** Starts the app at the given device location and follows it to the booking screen. */
    private void open(double lat, double lng) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestBackend.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity().putExtras(extras);
        screen = Robolectric.buildActivity(ReservationActivity.class, next).setup();
        activity = screen.get();
        resumed = System.currentTimeMillis();
        map = activity.findViewById(R.id.mapView);
    }

    private IMapTargetView pin() {
        return activity.findViewById(R.id.map_target_view);
    }

    @Test
    public void opensOnTheDeviceLocationWithTheCarsNearbyAndTheShortestEta() throws Exception {
        open(Backend.LAT, Backend.LNG);
        TestBackend.idleUntil(() -> pin().getEta() > 0);
        assertEquals(Backend.LAT, map.getCameraTarget().getLat(), 1e-9);
        assertEquals(3, map.getCars().size());
        assertEquals(1, pin().getEta());
    }

    private static Ws_Address address(String text, double lat, double lng) {
        Ws_Address address = new Ws_Address();
        address.setAddress(text);
        address.setLatLng(lat, lng);
        return address;
    }

    /** Taps the button as a finger does: down and up inside it. */
    private void tap(int id) {
        View button = activity.findViewById(id);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, button.getWidth() / 2f, button.getHeight() / 2f, 0));
        }
    }

    private String status() {
        TextView text = activity.findViewById(R.id.map_progress_explain);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    private long calls(String method) {
        return backend.log.stream().filter(call -> call.startsWith(method + " ")).count();
    }

    /** Sets both addresses, taps the button and waits until the booked job is on the screen; returns it. */
    private JsonObject book(int button, Runnable pickTime) throws Exception {
        ILSMobileAddressBarView bar = activity.findViewById(R.id.reservation_address_bar_view);
        bar.setPickUpAddress(address("Times Square", Backend.LAT, Backend.LNG));
        bar.setDropOffAddress(address("JFK Airport", 40.6413, -73.7781));
        tap(button);
        pickTime.run();
        TestBackend.idleUntil(() -> calls("GetJob") > 0);
        return backend.jobs.get(Collections.max(backend.jobs.keySet()));
    }

    private JsonObject bookNow() throws Exception {
        return book(R.id.now_button, () -> { });
    }

    @Test
    public void theJobDetailsPanelShowsItsRowsUnderTheMap() throws Exception {
        open(Backend.LAT, Backend.LNG);
        assertEquals("Now", ((TextView) activity.findViewById(R.id.single_text_moving_panel_view)).getText().toString());
        assertEquals("Add Car Options", ((TextView) activity.findViewById(R.id.rs_car_class_add)).getHint().toString());
    }

    @Test
    public void bookLaterSendsTheChosenDateAndTime() throws Exception {
        open(Backend.LAT, Backend.LNG);
        JsonObject job = book(R.id.later_button, () -> {
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(2030, 0, 15);
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(9, 30);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        Date when = GsonUtils.fromJson(job.get("reqDatetime").toString(), Date.class);
        assertEquals("2030-01-15 09:30", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(when));
        assertEquals("Your ride is booked", status());
    }

    @Test
    public void pastTheTimeoutItAsksOnceToExtendTheSearchAndSendsTheAnswer() throws Exception {
        open(Backend.LAT, Backend.LNG);
        int jobId = bookNow().get("jobId").getAsInt();
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No driver found yet. Extend search?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> calls("ProlongJob") > 0);
        assertTrue(backend.log.stream().anyMatch(call -> call.startsWith("ProlongJob") && call.contains("\"jobId\":" + jobId + ",\"extend\":true")));
        long polls = calls("GetJob");
        EventBus.getDefault().post(new PushNotificationEvent(jobId));
        TestBackend.idleUntil(() -> calls("GetJob") > polls);
        long end = System.currentTimeMillis() + 2000;
        TestBackend.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bookNowStoresTheJobAndLooksForADriverPollingEveryTenSeconds() throws Exception {
        open(Backend.LAT, Backend.LNG);
        JsonObject job = bookNow();
        assertEquals(101, job.get("custId").getAsInt());
        assertEquals("JFK Airport", job.getAsJsonArray("addrList").get(1).getAsJsonObject().get("address").getAsString());
        assertEquals("Looking for a driver...", status());
        TestBackend.idleUntil(() -> calls("GetJob") > 1);
        assertEquals(10, (System.currentTimeMillis() - resumed) / 1000.0, 1.5);
    }

    @Test
    public void bookingWithoutAPickUpSendsNothing() throws Exception {
        open(Backend.LAT, Backend.LNG);
        tap(R.id.now_button);
        assertEquals("Please enter pickup address", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("SaveJob"));
    }

    @Test
    public void theRideShowsEachStatusTheServerGivesAndDropOffOpensTheSummary() throws Exception {
        open(Backend.LAT, Backend.LNG);
        int jobId = bookNow().get("jobId").getAsInt();
        String[][] steps = {{"CAR_ASSIGNED", "Driver assigned"}, {"ON_LOCATION", "Your car is on location"}, {"PICKED_UP", "On the way"}};
        for (String[] step : steps) {
            backend.setStatus(jobId, step[0]);
            EventBus.getDefault().post(new PushNotificationEvent(jobId));
            TestBackend.idleUntil(() -> status().equals(step[1]));
            assertEquals(step[1], status());
        }
        activity.findViewById(R.id.ride_in_progress_button).performClick();
        assertEquals(Backend.LAT + 0.002, map.getCameraTarget().getLat(), 1e-9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.go_to_my_location_button).performClick();
        assertEquals(Backend.LAT, map.getCameraTarget().getLat(), 1e-9);

        backend.setStatus(jobId, "DROPPED_OFF");
        EventBus.getDefault().post(new PushNotificationEvent(jobId));
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReservationSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(jobId, summary.getIntExtra("JOB_ID", 0));
        assertTrue(activity.findViewById(R.id.now_button).isShown());
        assertFalse(activity.findViewById(R.id.ride_in_progress_button).isShown());
    }

    @Test
    public void theMenuOpensTheProfileAndTheTripsWhosePickShowsOnTheMap() throws Exception {
        open(Backend.LAT, Backend.LNG);
        shadowOf(activity).clickMenuItem(2);
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(1);
        Intent trips = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobListActivity.class.getName(), trips.getComponent().getClassName());
        shadowOf(activity).receiveResult(trips, Activity.RESULT_OK, new Intent().putExtra("JOB_ID", 2005));
        TestBackend.idleUntil(() -> !status().isEmpty());
        assertEquals("Your ride is booked", status());
    }

    @Test
    public void rideBackStartsABookingFromTheTripsDropOffToItsPickUp() throws Exception {
        extras.putExtra("JOB_ID", 2005).putExtra("REORDER", true).putExtra("RIDE_BACK", true);
        open(Backend.LAT, Backend.LNG);
        ILSMobileAddressBarView bar = activity.findViewById(R.id.reservation_address_bar_view);
        TestBackend.idleUntil(() -> bar.getPickUpAddress() != null);
        assertEquals("Grand Central Terminal, New York, NY 10017", bar.getPickUpAddress().getAddress());
        assertEquals("JFK Airport, Queens, NY 11430", bar.getDropOffAddress().getAddress());
    }
}
