/*
 * Shows the rider's trips in a RecyclerView and forwards user actions to the injected presenter,
 * which drives the screen back through the View methods. onCreate injects first, then wires the
 * list, scroll, checkbox and tap listeners. After that it hands the presenter the incoming job id
 * and calls init. The profile spinner, progress bar, empty-state text and list change visibility
 * only when the presenter asks. The presenter opens a reservation summary through showJob and
 * closes the screen with a result through setResultAndFinish.
 */
package com.sellarel.jlimomapprototype.activity.joblist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.joblist.model.JobListItem;
import com.sellarel.jlimomapprototype.activity.joblist.view.JobListAdapterV2;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.ws.obj.profile.Ws_Profile;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The rider's current, upcoming and previous trips. Started with the booking screen's job id in
 * "JOB_ID"; returns the chosen (or, on back, that previous) job id.
 */
public class JobListActivity extends AppCompatActivity implements JobListContract.View {

    @Inject
    JobListContract.Presenter presenter;

    @Inject
    JobListAdapterV2 mAdapter;

    private Spinner profileSpinner;
    private View progressBar;
    private View noTripsTextView;
    private RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills presenter and mAdapter. It runs first because every later step in onCreate uses
        // one of them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        profileSpinner = findViewById(R.id.profile_spinner);
        progressBar = findViewById(R.id.progress_bar);
        noTripsTextView = findViewById(R.id.no_trips_textview);
        listView = findViewById(R.id.job_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The injected adapter holds an empty item list until the presenter calls showReservation.
        listView.setAdapter(mAdapter);
        // Taps on trip rows come back as a job id and go straight to the presenter.
        mAdapter.setOnTripClickListener(jobId -> presenter.onTripClicked(jobId));
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down, once the list can move no further down, so the
                // presenter hears each time a downward scroll ends at the bottom.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    presenter.onEndScrolling();
                }
            }
        });
        CheckBox completedOnly = findViewById(R.id.completed_only_checkbox);
        completedOnly.setText(StringUtils.getTranslation(this, "Completed only"));
        // Every change, unchecking included, goes to the presenter with the new state.
        completedOnly.setOnCheckedChangeListener((button, checked) -> presenter.showCompletedOnly(checked));
        // A missing extra gives -1. It is handed over before init, so the presenter holds it from
        // the start.
        presenter.setPreviousJobId(getIntent().getIntExtra("JOB_ID", -1));
        presenter.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the activity does, the mirror of onResume, where it resumes
        // after.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The presenter gets first say. Only when it returns false does the default back handling
        // run and close the screen.
        if (!presenter.onBackButtonPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void hideProfileSpinner() {
        profileSpinner.setVisibility(View.GONE);
    }

    @Override
    public void showProfiles(List<Ws_Profile> profiles) {
        // Builds display names in the same order as profiles. A null first or last name becomes
        // empty and trim drops the spare space, so a profile with only the last name "Smith" shows
        // "Smith" and one with neither shows an empty row.
        List<String> names = new ArrayList<>();
        for (Ws_Profile profile : profiles) {
            String first = profile.getNameFirst(), last = profile.getNameLast();
            names.add(((first == null ? "" : first) + " " + (last == null ? "" : last)).trim());
        }
        profileSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        profileSpinner.setVisibility(View.VISIBLE);
        // Spinner positions match the profiles list index for index, because names was built in
        // the same order.
        profileSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                presenter.onProfileSelected(profiles.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNoTripsFoundTextViewVisible(boolean visible) {
        noTripsTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListViewVisible(boolean visible) {
        listView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgressOnReservationList() {
        // Same effect as setProgressBarVisible(true); the list and empty-state text are left as
        // they are.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        // msg goes through the same translation lookup as the checkbox label before it is shown as
        // a long toast.
        Toast.makeText(this, StringUtils.getTranslation(this, msg), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReservation(List<JobListItem> items) {
        // The adapter swaps in this list and redraws every row.
        mAdapter.setItems(items);
    }

    @Override
    public void showJob(int jobId, int custId) {
        // Opens the summary for this job and customer; this screen stays underneath.
        startActivity(new Intent(this, ReservationSummaryActivity.class).putExtra(ReservationSummaryActivity.EXTRA_RESERVATION_ID, jobId)
                .putExtra(ReservationSummaryActivity.EXTRA_CUSTOMER_ID, custId));
    }

    @Override
    public void setResultAndFinish(Intent data, int resultCode) {
        // The result is set before finish so the calling screen receives it.
        setResult(resultCode, data);
        finish();
    }
}
