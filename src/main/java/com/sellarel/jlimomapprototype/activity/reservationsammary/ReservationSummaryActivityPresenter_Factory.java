/*
 * Lets the object graph build presenters by holding one provider for each constructor argument.
 * get asks each provider for a value, in the constructor's order, and passes them to newInstance.
 * create only wraps the providers in a factory, and newInstance is the plain constructor call,
 * usable without providers.
 */
package com.sellarel.jlimomapprototype.activity.reservationsammary;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.utils.notifications.IJLimoNotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class ReservationSummaryActivityPresenter_Factory implements Factory<ReservationSummaryActivityPresenter> {
  private final Provider<ReservationSummaryActivityContract.View> viewProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<IJLimoNotificationManager> notificationManagerProvider;

  public ReservationSummaryActivityPresenter_Factory(Provider<ReservationSummaryActivityContract.View> viewProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<IJLimoNotificationManager> notificationManagerProvider) {
    this.viewProvider = viewProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public ReservationSummaryActivityPresenter get() {
    // Each call asks all three providers again, so two calls give two presenters; whether their
    // arguments are shared depends on how the providers are scoped.
    return newInstance(viewProvider.get(), appLocalDataSourceProvider.get(), notificationManagerProvider.get());
  }

  public static ReservationSummaryActivityPresenter_Factory create(Provider<ReservationSummaryActivityContract.View> viewProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<IJLimoNotificationManager> notificationManagerProvider) {
    return new ReservationSummaryActivityPresenter_Factory(viewProvider, appLocalDataSourceProvider, notificationManagerProvider);
  }

  /**
   * The argument order must match the presenter's constructor: view, then local data source, then
   * notification manager.
   */
  public static ReservationSummaryActivityPresenter newInstance(ReservationSummaryActivityContract.View view, AppLocalDataSource appLocalDataSource, IJLimoNotificationManager notificationManager) {
    return new ReservationSummaryActivityPresenter(view, appLocalDataSource, notificationManager);
  }
}
