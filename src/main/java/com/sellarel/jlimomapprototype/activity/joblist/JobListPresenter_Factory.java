/*
 * Dagger factory for the job list presenter. Each get() pulls the view and three data sources from
 * their providers and passes them to the presenter's constructor in the order view, reservations,
 * local app data, users. create wraps a set of providers, while newInstance takes ready values and
 * skips the providers.
 */
package com.sellarel.jlimomapprototype.activity.joblist;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class JobListPresenter_Factory implements Factory<JobListPresenter> {
  private final Provider<JobListContract.View> viewProvider;

  private final Provider<ReservationDataSource> reservationDataSourceProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  public JobListPresenter_Factory(Provider<JobListContract.View> viewProvider,
      Provider<ReservationDataSource> reservationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    this.viewProvider = viewProvider;
    this.reservationDataSourceProvider = reservationDataSourceProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  @Override
  public JobListPresenter get() {
    // Every call builds a new presenter. Whether the data sources inside it are shared depends on
    // how their providers are scoped.
    return newInstance(viewProvider.get(), reservationDataSourceProvider.get(), appLocalDataSourceProvider.get(), userDataSourceProvider.get());
  }

  public static JobListPresenter_Factory create(Provider<JobListContract.View> viewProvider,
      Provider<ReservationDataSource> reservationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    return new JobListPresenter_Factory(viewProvider, reservationDataSourceProvider, appLocalDataSourceProvider, userDataSourceProvider);
  }

  /**
   * Argument order must match the constructor. Since the four types all differ, a swap would fail
   * to compile rather than pass the wrong source.
   */
  public static JobListPresenter newInstance(JobListContract.View view, ReservationDataSource reservationDataSource, AppLocalDataSource appLocalDataSource, UserDataSource userDataSource) {
    return new JobListPresenter(view, reservationDataSource, appLocalDataSource, userDataSource);
  }
}
