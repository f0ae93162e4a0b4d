/*
 * Fills the activity's two package-private injected fields. injectMembers takes one value from
 * each provider and hands it to a static setter that assigns the field directly, the presenter
 * first and then the fragment injector. The activity triggers this through AndroidInjection.inject
 * before super.onCreate, so both fields are set before any restored fragment attaches and asks the
 * activity for its injector.
 */
package com.sellarel.jlimomapprototype.activity.reservationsammary;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class ReservationSummaryActivity_MembersInjector implements MembersInjector<ReservationSummaryActivity> {
  private final Provider<ReservationSummaryActivityContract.Presenter> presenterProvider;

  /**
   * Set here so that androidInjector() has a dispatcher to return when a fragment of this activity
   * injects itself.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public ReservationSummaryActivity_MembersInjector(Provider<ReservationSummaryActivityContract.Presenter> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ReservationSummaryActivity> create(Provider<ReservationSummaryActivityContract.Presenter> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new ReservationSummaryActivity_MembersInjector(presenterProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ReservationSummaryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Writing the field directly needs it to stay non-private and in this package.
   */
  public static void injectPresenter(ReservationSummaryActivity instance, ReservationSummaryActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDispatchingAndroidInjector(ReservationSummaryActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
