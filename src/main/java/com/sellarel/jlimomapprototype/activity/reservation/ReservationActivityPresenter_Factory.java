package com.sellarel.jlimomapprototype.activity.reservation;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class ReservationActivityPresenter_Factory implements Factory<ReservationActivityPresenter> {
  private final Provider<ReservationActivityContract.View> viewProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<ApplicationDataSource> applicationDataSourceProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  public ReservationActivityPresenter_Factory(Provider<ReservationActivityContract.View> viewProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ApplicationDataSource> applicationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    this.viewProvider = viewProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.applicationDataSourceProvider = applicationDataSourceProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
  }

  @Override
  public ReservationActivityPresenter get() {
    return newInstance(viewProvider.get(), userDataSourceProvider.get(), applicationDataSourceProvider.get(), appLocalDataSourceProvider.get());
  }

  public static ReservationActivityPresenter_Factory create(Provider<ReservationActivityContract.View> viewProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ApplicationDataSource> applicationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    return new ReservationActivityPresenter_Factory(viewProvider, userDataSourceProvider, applicationDataSourceProvider, appLocalDataSourceProvider);
  }

  public static ReservationActivityPresenter newInstance(ReservationActivityContract.View view, UserDataSource userDataSource, ApplicationDataSource applicationDataSource, AppLocalDataSource appLocalDataSource) {
    return new ReservationActivityPresenter(view, userDataSource, applicationDataSource, appLocalDataSource);
  }
}
