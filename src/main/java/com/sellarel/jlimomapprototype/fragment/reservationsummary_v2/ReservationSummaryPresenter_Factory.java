/*
 * Builds ReservationSummaryPresenter from five providers. create only stores them; each get
 * resolves every provider and forwards the results to newInstance, which calls the presenter's
 * constructor. Nothing is built until get runs, so the factory can exist before its dependencies
 * do.
 */
package com.sellarel.jlimomapprototype.fragment.reservationsummary_v2;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class ReservationSummaryPresenter_Factory implements Factory<ReservationSummaryPresenter> {
  /**
   * Providers are held rather than values, so each get may receive new view and data-source
   * instances, depending on their bindings.
   */
  private final Provider<ReservationSummaryFragmentContract.View> viewProvider;

  private final Provider<ReservationDataSource> reservationDataSourceProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<LocationsDataSource> locationsDataSourceProvider;

  /**
   * Only keeps the providers; nothing is resolved here.
   */
  public ReservationSummaryPresenter_Factory(Provider<ReservationSummaryFragmentContract.View> viewProvider,
      Provider<ReservationDataSource> reservationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<LocationsDataSource> locationsDataSourceProvider) {
    this.viewProvider = viewProvider;
    this.reservationDataSourceProvider = reservationDataSourceProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.locationsDataSourceProvider = locationsDataSourceProvider;
  }

  @Override
  public ReservationSummaryPresenter get() {
    // Providers resolve in argument order on every call, and a provider that throws stops the
    // presenter from being built.
    return newInstance(viewProvider.get(), reservationDataSourceProvider.get(), appLocalDataSourceProvider.get(), userDataSourceProvider.get(), locationsDataSourceProvider.get());
  }

  public static ReservationSummaryPresenter_Factory create(Provider<ReservationSummaryFragmentContract.View> viewProvider,
      Provider<ReservationDataSource> reservationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<LocationsDataSource> locationsDataSourceProvider) {
    return new ReservationSummaryPresenter_Factory(viewProvider, reservationDataSourceProvider, appLocalDataSourceProvider, userDataSourceProvider, locationsDataSourceProvider);
  }

  /**
   * For callers that already hold all five dependencies. The argument order must match the
   * presenter constructor: view, reservations, app-local data, user, locations.
   */
  public static ReservationSummaryPresenter newInstance(ReservationSummaryFragmentContract.View view, ReservationDataSource reservationDataSource, AppLocalDataSource appLocalDataSource, UserDataSource userDataSource, LocationsDataSource locationsDataSource) {
    return new ReservationSummaryPresenter(view, reservationDataSource, appLocalDataSource, userDataSource, locationsDataSource);
  }
}
