/*
 * Drives JobListActivity under Robolectric against the stub backend. Trips go straight into
 * backend.jobs, profiles are stored through AppState, and each launch passes a previous JOB_ID in
 * the intent. The await helper counts GetJobList calls in backend.log and also waits for the
 * progress bar to hide. The rows helper binds every adapter position into a fresh view holder, so
 * header titles, trip statuses and times can be read without any layout pass. The tests cover
 * paging and order, the completed-only filter, switching profiles with empty and failing answers,
 * and fetches made again after a profile change or a pause.
 */
package com.sellarel.jlimomapprototype.activity.joblist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class JobListActivityTest {

    /**
     * One hour in milliseconds (3,600,000). Trip times are given as offsets from the current time
     * in these units.
     */
    private static final long HOUR = 3600 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;
    /**
     * Each trip() call takes the current value and then increments it. The first trip a test adds
     * therefore gets id 3001, and the first test expects that id back as the result JOB_ID.
     */
    private int nextJobId = 3001;
    private ActivityController<JobListActivity> controller;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        // Stored after TestBackend.start has reset Config. The spinner test relies on one spinner
        // entry for each profile that launch() stores.
        AppState.setInitParameters(context, GsonUtils.fromJson("{\"enableMultipleProfiles\":true}", Ws_InitParam.class));
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void listsPagesOfTripsNewestFirstAndOpensThem() throws Exception {
        // Fifteen trips for customer 101: one picked up ten minutes ago, one cancelled a day ago,
        // and thirteen dropped off between 72 and 84 hours ago, one hour apart.
        trip(101, "PICKED_UP", -HOUR / 6);
        trip(101, "CANCELLED", -24 * HOUR);
        for (int i = 0; i < 13; i++) {
            trip(101, "DROPPED_OFF", -(72 + i) * HOUR);
        }
        // 2003 is the previous job id; the back press later in this test must hand it back
        // unchanged.
        JobListActivity activity = launch(2003, 101);
        await(activity, 1);
        List<String> texts = texts(rows(activity));
        assertEquals(18, texts.size());
        assertEquals(Arrays.asList("Current rides", "Picked up", "Upcoming rides", "Future submitted", "Previous rides", "Cancelled",
                "Dropped off"), texts.subList(0, 7));
        // The log entry is the exact call name and JSON body the backend recorded: customer 101,
        // 15 jobs a page, not restricted to completed trips.
        assertTrue(backend.log.contains("GetJobList {\"custId\":101,\"limit\":15,\"completed\":false}"));
        List<String> newestFirst = new ArrayList<>();
        // Builds the expected times from the backend's own data: the cancelled and dropped-off
        // trips of customer 101, sorted newest first, first 13 kept, formatted by the app's date
        // helper. Rows 5 to 17 must show exactly these times in that order.
        backend.jobs.values().stream().filter(job -> job.get("custId").getAsInt() == 101 && job.get("status").getAsString().matches("CANCELLED|DROPPED_OFF"))
                .map(job -> GsonUtils.fromJson(job.get("reqDatetime").toString(), Date.class)).sorted(Collections.reverseOrder()).limit(13)
                .forEach(time -> newestFirst.add(StringUtils.date2StringFull(activity, time)));
        assertEquals(newestFirst, times(rows(activity).subList(5, 18)));

        RecyclerView list = activity.findViewById(R.id.job_list);
        // Scrolling far past the end reaches the last row, which triggers the next page; after the
        // second answer the adapter holds 23 items.
        list.scrollBy(0, 100000);
        await(activity, 2);
        assertEquals(23, activity.mAdapter.getItemCount());
        list.scrollBy(0, 100000);
        await(activity, 3);
        // Scrolling back and forth after the third answer must not start a fourth request. The
        // request count stays at 3 and the progress bar stays hidden.
        list.scrollBy(0, -1000);
        list.scrollBy(0, 100000);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(3, requests());

        ((CheckBox) activity.findViewById(R.id.completed_only_checkbox)).performClick();
        texts = texts(rows(activity));
        assertEquals(22, texts.size());
        assertTrue(!texts.contains("Cancelled"));

        // Row 6 is a dropped-off trip. Clicking it starts the summary screen with that trip's
        // JOB_ID and the current CUST_ID.
        rows(activity).get(6).performClick();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReservationSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("DROPPED_OFF", backend.jobs.get(summary.getIntExtra("JOB_ID", 0)).get("status").getAsString());
        assertEquals(101, summary.getIntExtra("CUST_ID", 0));

        // Back returns the JOB_ID the screen was started with (2003). Clicking row 1, the
        // picked-up trip added first as id 3001, then sets RESULT_OK with 3001. That result
        // arrives through posted work, hence the idleUntil.
        activity.onBackPressed();
        assertEquals(2003, shadowOf(activity).getResultIntent().getIntExtra("JOB_ID", 0));
        rows(activity).get(1).performClick();
        TestBackend.idleUntil(() -> shadowOf(activity).getResultIntent().getIntExtra("JOB_ID", 0) != 2003);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3001, shadowOf(activity).getResultIntent().getIntExtra("JOB_ID", 0));
    }

    @Test
    public void completedOnlyFetchesPagesUntilAFinishedTrip() throws Exception {
        for (int i = 0; i < 30; i++) {
            trip(102, "CANCELLED", -(i + 1) * HOUR);
        }
        trip(102, "DROPPED_OFF", -40 * HOUR);
        JobListActivity activity = launch(-1, 102);
        ((CheckBox) activity.findViewById(R.id.completed_only_checkbox)).performClick();
        await(activity, 3);
        assertEquals(Arrays.asList("Upcoming rides", "Future submitted", "Previous rides", "Dropped off"), texts(rows(activity)));
    }

    @Test
    public void switchesProfilesAndTellsOfNoTripsAndErrors() throws Exception {
        // A null time leaves out reqDatetime, so this cancelled trip has no request date.
        trip(102, "CANCELLED", null);
        // Customer 103 gets a backend profile but no trips, which should give "No trips found".
        // Customer 999 gets neither trips nor a profile, and the test expects its fetch to end in
        // the error toast.
        backend.profiles.put(103, Backend.obj("custId", 103));
        JobListActivity activity = launch(-1, 101, 102, 103, 999);
        await(activity, 1);
        Spinner profiles = activity.findViewById(R.id.profile_spinner);
        assertEquals(4, profiles.getCount());

        profiles.setSelection(1);
        await(activity, 2);
        assertEquals(Arrays.asList("Upcoming rides", "Future submitted", "Previous rides", "Cancelled"), texts(rows(activity)));

        View noTrips = activity.findViewById(R.id.no_trips_textview);
        profiles.setSelection(2);
        await(activity, 3);
        assertEquals(View.VISIBLE, noTrips.getVisibility());
        assertEquals("No trips found", ((TextView) noTrips).getText().toString());

        profiles.setSelection(3);
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Can not load job list from server. Please try again later...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFetchDroppedByAProfileChangeOrAPauseIsMadeAgain() throws Exception {
        trip(102, "CANCELLED", -HOUR);
        JobListActivity activity;
        Spinner profiles;
        // Holding the backend keeps each fetch running until the block ends.
        synchronized (backend) {
            activity = launch(-1, 101, 102);
            profiles = activity.findViewById(R.id.profile_spinner);
            profiles.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        await(activity, 2);
        assertEquals(Arrays.asList("Upcoming rides", "Future submitted", "Previous rides", "Cancelled"), texts(rows(activity)));

        synchronized (backend) {
            profiles.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            // The switch back to 101 and a pause and resume happen while a fetch is held. Four
            // requests in total means the fetch dropped by the pause was started again after
            // resume.
            controller.pause().resume();
        }
        await(activity, 4);
        assertEquals(Arrays.asList("Upcoming rides", "Future submitted", "Previous rides", "Dropped off"), texts(rows(activity)).subList(0, 4));
    }

    /**
     * Times are written as UTC ISO strings ending in a literal Z, built from the current time plus
     * the offset.
     */
    private void trip(int custId, String status, Long time) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject job = Backend.obj("jobId", nextJobId, "custId", custId, "status", status);
        if (time != null) {
            job.addProperty("reqDatetime", iso.format(new Date(System.currentTimeMillis() + time)));
        }
        backend.jobs.put(nextJobId++, job);
    }

    private JobListActivity launch(int previousJobId, int... custIds) {
        // Stores a profile named C plus the id for each customer, in the order given. The
        // controller is kept in a field so a test can pause and resume the activity later.
        for (int custId : custIds) {
            AppState.setCurrentProfile(context, GsonUtils.fromJson("{\"custId\":" + custId + ",\"nameFirst\":\"C" + custId + "\"}", Ws_Profile.class));
        }
        Intent intent = new Intent(context, JobListActivity.class).putExtra("JOB_ID", previousJobId);
        controller = Robolectric.buildActivity(JobListActivity.class, intent);
        // setup() runs create, start and resume, so the first job list fetch may already be under
        // way when this returns.
        return controller.setup().get();
    }

    private long requests() {
        // The trailing space in the prefix matches only the GetJobList call name itself.
        return backend.log.stream().filter(call -> call.startsWith("GetJobList ")).count();
    }

    /** Runs the app until the given number of job list pages came back. */
    private void await(Activity activity, long requests) throws InterruptedException {
        View progress = activity.findViewById(R.id.progress_bar);
        // Both conditions are needed: the reply count says the page came back, and the hidden
        // progress bar says it has been applied to the adapter.
        TestBackend.idleUntil(() -> requests() >= requests && progress.getVisibility() == View.GONE);
    }

    /** Each row bound as the list binds it; a header gives its title, a trip its status. */
    private List<View> rows(JobListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.job_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < activity.mAdapter.getItemCount(); i++) {
            // Creating and binding each holder directly reads every position, including rows a
            // RecyclerView would never lay out off screen.
            RecyclerView.ViewHolder holder = activity.mAdapter.createViewHolder(list, activity.mAdapter.getItemViewType(i));
            activity.mAdapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static String text(View row) {
        TextView status = row.findViewById(R.id.trip_status);
        // Header rows have no trip_status view and are themselves the TextView; trip rows report
        // their status text.
        return (status == null ? (TextView) row : status).getText().toString();
    }

    private static List<String> times(List<View> rows) {
        List<String> times = new ArrayList<>();
        for (View row : rows) {
            times.add(((TextView) row.findViewById(R.id.trip_time)).getText().toString());
        }
        return times;
    }

    private static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(text(row));
        }
        return texts;
    }
}
