package com.sellarel.jlimomapprototype.activity.reservationsammary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * Hosts the summary of a finished trip. Shell: the screen's jobs are the summary's issue.
 */
public class ReservationSummaryActivity extends AppCompatActivity
        implements ReservationSummaryActivityContract.View, HasAndroidInjector {

    @Inject
    ReservationSummaryActivityContract.Presenter presenter;

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_summary);
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector<Object> androidInjector() {
        return (AndroidInjector) dispatchingAndroidInjector;
    }
}
