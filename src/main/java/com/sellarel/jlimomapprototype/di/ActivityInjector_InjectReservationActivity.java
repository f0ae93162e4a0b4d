/*
 * Wires ReservationActivity into injection. It declares a subcomponent with
 * ReservationActivityModule and places its factory in Dagger's class-keyed injector map.
 * dagger-android then builds one subcomponent per injected ReservationActivity instance.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link ActivityInjector#injectReservationActivity} contributes for {@link ReservationActivity}.
 */
@Module(subcomponents = ActivityInjector_InjectReservationActivity.ReservationActivitySubcomponent.class)
public abstract class ActivityInjector_InjectReservationActivity {
  /**
   * This module is never created; only its annotations matter.
   */
  private ActivityInjector_InjectReservationActivity() {
  }

  /**
   * The entry is keyed by ReservationActivity's class. A duplicate key anywhere in the graph stops
   * the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ReservationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReservationActivitySubcomponent.Factory factory);

  /**
   * Bindings from ReservationActivityModule are visible only here and in the activity this
   * subcomponent injects.
   */
  @Subcomponent(modules = ReservationActivityModule.class)
  public interface ReservationActivitySubcomponent extends AndroidInjector<ReservationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReservationActivity> {
    }
  }
}
