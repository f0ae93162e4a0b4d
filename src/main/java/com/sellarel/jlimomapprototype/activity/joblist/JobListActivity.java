package com.sellarel.jlimomapprototype.activity.joblist;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.joblist.model.JobListItem;
import com.sellarel.jlimomapprototype.activity.joblist.view.JobListAdapterV2;
import com.sellarel.ws.obj.profile.Ws_Profile;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The rider's current, upcoming and previous trips. Shell: the list itself is the job list's issue.
 */
public class JobListActivity extends AppCompatActivity implements JobListContract.View {

    @Inject
    JobListContract.Presenter presenter;

    @Inject
    JobListAdapterV2 mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
    }

    @Override
    public void hideProfileSpinner() {
    }

    @Override
    public void showProfiles(List<Ws_Profile> profiles) {
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
    }

    @Override
    public void setNoTripsFoundTextViewVisible(boolean visible) {
    }

    @Override
    public void setListViewVisible(boolean visible) {
    }

    @Override
    public void showProgressOnReservationList() {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void showReservation(List<JobListItem> items) {
    }

    @Override
    public void showJob(int jobId, int custId) {
    }

    @Override
    public void setResultAndFinish(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
