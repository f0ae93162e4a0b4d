/*
 * Lists the activities that get their own Dagger subcomponent. Each abstract method below makes
 * the dagger-android processor generate one for its return type, with the named modules installed.
 * AndroidInjection.inject(this) in that activity reaches it through the app's dispatching
 * injector.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivity;
import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivityModule;
import com.sellarel.jlimomapprototype.activity.joblist.JobListActivity;
import com.sellarel.jlimomapprototype.activity.joblist.JobListActivityModule;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivityModule;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivityModule;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivityModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The activities that get an injector of their own.
 */
@Module
public abstract class ActivityInjector {

    @ContributesAndroidInjector(modules = JobListActivityModule.class)
    abstract JobListActivity injectJobListActivity();

    /**
     * Installing this module gives the summary screen its View and Presenter bindings, so its
     * presenter receives the activity itself.
     */
    @ContributesAndroidInjector(modules = ReservationSummaryActivityModule.class)
    abstract ReservationSummaryActivity injectReservationSummaryActivity();

    @ContributesAndroidInjector(modules = ReservationActivityModule.class)
    abstract ReservationActivity injectReservationActivity();

    @ContributesAndroidInjector(modules = ProfileActivityModule.class)
    abstract ProfileActivity injectProfileActivity();

    /**
     * With no modules, this activity gets only the bindings of the parent graph.
     */
    @ContributesAndroidInjector
    abstract LauncherActivity injectLauncherActivity();

    @ContributesAndroidInjector(modules = AutocompleteWebActivityModule.class)
    abstract AutocompleteWebActivity injectAutocompleteWebActivity();
}
