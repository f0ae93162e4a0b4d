/*
 * Builds the older page's ReservationSummaryPresenter for Dagger from five providers: the view and
 * the user, app-local, locations and reservation data sources. get() reads each provider once per
 * call and passes the values to newInstance in the presenter's constructor order. newInstance
 * calls that constructor directly. create() is a static equivalent of the constructor. Nothing is
 * cached here, so each get() returns a new presenter holding whatever the providers supplied at
 * that moment.
 */
package com.sellarel.jlimomapprototype.fragment.reservationsummary;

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
  private final Provider<ReservationSummaryFragmentContract.View> viewProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<LocationsDataSource> locationsDataSourceProvider;

  /**
   * Last of the five providers. Its position here mirrors the constructor's final parameter, which
   * get() and newInstance both follow.
   */
  private final Provider<ReservationDataSource> reservationDataSourceProvider;

  public ReservationSummaryPresenter_Factory(Provider<ReservationSummaryFragmentContract.View> viewProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<LocationsDataSource> locationsDataSourceProvider,
      Provider<ReservationDataSource> reservationDataSourceProvider) {
    this.viewProvider = viewProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.locationsDataSourceProvider = locationsDataSourceProvider;
    this.reservationDataSourceProvider = reservationDataSourceProvider;
  }

  @Override
  public ReservationSummaryPresenter get() {
    // The providers are read left to right. If one throws, the rest are not asked and no presenter
    // is built.
    return newInstance(viewProvider.get(), userDataSourceProvider.get(), appLocalDataSourceProvider.get(), locationsDataSourceProvider.get(), reservationDataSourceProvider.get());
  }

  public static ReservationSummaryPresenter_Factory create(Provider<ReservationSummaryFragmentContract.View> viewProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<LocationsDataSource> locationsDataSourceProvider,
      Provider<ReservationDataSource> reservationDataSourceProvider) {
    return new ReservationSummaryPresenter_Factory(viewProvider, userDataSourceProvider, appLocalDataSourceProvider, locationsDataSourceProvider, reservationDataSourceProvider);
  }

  public static ReservationSummaryPresenter newInstance(ReservationSummaryFragmentContract.View view, UserDataSource userDataSource, AppLocalDataSource appLocalDataSource, LocationsDataSource locationsDataSource, ReservationDataSource reservationDataSource) {
    // The arguments pass straight to the constructor in the same order, so a change to the
    // presenter's constructor must be mirrored here and in get().
    return new ReservationSummaryPresenter(view, userDataSource, appLocalDataSource, locationsDataSource, reservationDataSource);
  }
}
