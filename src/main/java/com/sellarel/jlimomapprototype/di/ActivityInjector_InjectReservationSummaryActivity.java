/*
 * Wires ReservationSummaryActivity, from the reservationsammary package, into injection. It
 * declares a subcomponent built with that package's ReservationSummaryActivityModule and binds the
 * subcomponent's factory under the activity's class key. dagger-android uses that map to inject
 * each instance.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link ActivityInjector#injectReservationSummaryActivity} contributes for {@link ReservationSummaryActivity}.
 */
@Module(subcomponents = ActivityInjector_InjectReservationSummaryActivity.ReservationSummaryActivitySubcomponent.class)
public abstract class ActivityInjector_InjectReservationSummaryActivity {
  /**
   * Dagger reads this module's annotations only, so no instance is ever made.
   */
  private ActivityInjector_InjectReservationSummaryActivity() {
  }

  /**
   * The class key here is the reservationsammary activity, which keeps it separate from any other
   * class of a similar name.
   */
  @Binds
  @IntoMap
  @ClassKey(ReservationSummaryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReservationSummaryActivitySubcomponent.Factory factory);

  /**
   * ReservationSummaryActivityModule applies only within this subcomponent, on top of the parent
   * graph.
   */
  @Subcomponent(modules = ReservationSummaryActivityModule.class)
  public interface ReservationSummaryActivitySubcomponent extends AndroidInjector<ReservationSummaryActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReservationSummaryActivity> {
    }
  }
}
