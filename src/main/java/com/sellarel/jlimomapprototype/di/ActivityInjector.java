package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivity;
import com.sellarel.jlimomapprototype.activity.joblist.JobListActivity;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The activities that get an injector of their own.
 */
@Module
public abstract class ActivityInjector {

    @ContributesAndroidInjector
    abstract JobListActivity injectJobListActivity();

    @ContributesAndroidInjector
    abstract ReservationSummaryActivity injectReservationSummaryActivity();

    @ContributesAndroidInjector
    abstract ReservationActivity injectReservationActivity();

    @ContributesAndroidInjector
    abstract ProfileActivity injectProfileActivity();

    @ContributesAndroidInjector
    abstract LauncherActivity injectLauncherActivity();

    @ContributesAndroidInjector
    abstract AutocompleteWebActivity injectAutocompleteWebActivity();
}
