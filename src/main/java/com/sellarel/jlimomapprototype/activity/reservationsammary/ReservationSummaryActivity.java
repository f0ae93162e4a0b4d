package com.sellarel.jlimomapprototype.activity.reservationsammary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * Hosts the summary of a finished trip, given by the extras below.
 */
public class ReservationSummaryActivity extends AppCompatActivity
        implements ReservationSummaryActivityContract.View, HasAndroidInjector {

    /** The trip shown (int), and its customer (int). */
    public static final String EXTRA_RESERVATION_ID = "JOB_ID";
    public static final String EXTRA_CUSTOMER_ID = "CUST_ID";
    /** Booking screen extras: the trip to book again under EXTRA_RESERVATION_ID, flagged REORDER, and RIDE_BACK for the way back. */
    public static final String EXTRA_REORDER = "REORDER";
    public static final String EXTRA_RIDE_BACK = "RIDE_BACK";

    @Inject
    ReservationSummaryActivityContract.Presenter presenter;

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate: fragments restored there may ask androidInjector() for
        // their injector, and that method reads a field set by this call.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_summary);
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy. Without the reservation extra, the
        // container stays empty.
        if (savedInstanceState == null && getIntent().hasExtra(EXTRA_RESERVATION_ID)) {
            // All the intent's extras go on to the fragment unchanged.
            getSupportFragmentManager().beginTransaction().add(R.id.reservation_summary_container,
                    ReservationSummaryFragment.newInstance(getIntent().getExtras())).commit();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector<Object> androidInjector() {
        // Raw cast: the dispatcher is typed for Fragment but the interface asks for Object, hence
        // the unchecked warning.
        return (AndroidInjector) dispatchingAndroidInjector;
    }
}
