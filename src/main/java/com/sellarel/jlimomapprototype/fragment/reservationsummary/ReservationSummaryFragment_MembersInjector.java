/*
 * Sets the presenter and AppLocalDataSource fields on the older ReservationSummaryFragment from
 * two providers. injectMembers reads the presenter provider first, then the data source provider,
 * and writes each value through a static helper. The helpers assign the fragment's package-visible
 * fields directly, which only works from inside the fragment's package.
 */
package com.sellarel.jlimomapprototype.fragment.reservationsummary;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class ReservationSummaryFragment_MembersInjector implements MembersInjector<ReservationSummaryFragment> {
  private final Provider<ReservationSummaryFragmentContract.Presenter> presenterProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  public ReservationSummaryFragment_MembersInjector(Provider<ReservationSummaryFragmentContract.Presenter> presenterProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    this.presenterProvider = presenterProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
  }

  public static MembersInjector<ReservationSummaryFragment> create(Provider<ReservationSummaryFragmentContract.Presenter> presenterProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    return new ReservationSummaryFragment_MembersInjector(presenterProvider, appLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(ReservationSummaryFragment instance) {
    // Each call asks both providers again, so injecting a second fragment can give it different
    // instances if the providers are unscoped.
    injectPresenter(instance, presenterProvider.get());
    injectAppLocalDataSource(instance, appLocalDataSourceProvider.get());
  }

  /**
   * A direct field write with no null check; whatever the provider returned, including null, is
   * what the fragment holds.
   */
  public static void injectPresenter(ReservationSummaryFragment instance, ReservationSummaryFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppLocalDataSource(ReservationSummaryFragment instance, AppLocalDataSource appLocalDataSource) {
    instance.appLocalDataSource = appLocalDataSource;
  }
}
