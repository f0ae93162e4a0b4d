/*
 * Fills the fragment's presenter field after the fragment has been built, taking the value from a
 * provider at injection time.
 */
package com.sellarel.jlimomapprototype.fragment.reservationsummary_v2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class ReservationSummaryFragment_MembersInjector implements MembersInjector<ReservationSummaryFragment> {
  private final Provider<ReservationSummaryFragmentContract.Presenter> presenterProvider;

  public ReservationSummaryFragment_MembersInjector(Provider<ReservationSummaryFragmentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReservationSummaryFragment> create(Provider<ReservationSummaryFragmentContract.Presenter> presenterProvider) {
    return new ReservationSummaryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReservationSummaryFragment instance) {
    // Each call asks the provider anew, so whether fragments share one presenter depends on the
    // scope of that binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ReservationSummaryFragment instance, ReservationSummaryFragmentContract.Presenter presenter) {
    // A direct field write, so presenter must stay visible to this package.
    instance.presenter = presenter;
  }
}
