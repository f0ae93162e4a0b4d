package com.sellarel.jlimomapprototype.activity.reservation;

import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.utils.notifications.IJLimoNotificationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class ReservationActivity_MembersInjector implements MembersInjector<ReservationActivity> {
  private final Provider<ReservationActivityContract.Presenter> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<IJLimoNotificationManager> notificationManagerProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<SellarelApiService> sellarelApiServiceProvider;

  public ReservationActivity_MembersInjector(Provider<ReservationActivityContract.Presenter> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<IJLimoNotificationManager> notificationManagerProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<SellarelApiService> sellarelApiServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.sellarelApiServiceProvider = sellarelApiServiceProvider;
  }

  public static MembersInjector<ReservationActivity> create(Provider<ReservationActivityContract.Presenter> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<IJLimoNotificationManager> notificationManagerProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<SellarelApiService> sellarelApiServiceProvider) {
    return new ReservationActivity_MembersInjector(presenterProvider, dispatchingAndroidInjectorProvider, notificationManagerProvider, userDataSourceProvider, appLocalDataSourceProvider, sellarelApiServiceProvider);
  }

  @Override
  public void injectMembers(ReservationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectAppLocalDataSource(instance, appLocalDataSourceProvider.get());
    injectSellarelApiService(instance, sellarelApiServiceProvider.get());
  }

  public static void injectPresenter(ReservationActivity instance, ReservationActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDispatchingAndroidInjector(ReservationActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectNotificationManager(ReservationActivity instance, IJLimoNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectUserDataSource(ReservationActivity instance, UserDataSource userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectAppLocalDataSource(ReservationActivity instance, AppLocalDataSource appLocalDataSource) {
    instance.appLocalDataSource = appLocalDataSource;
  }

  public static void injectSellarelApiService(ReservationActivity instance, SellarelApiService sellarelApiService) {
    instance.sellarelApiService = sellarelApiService;
  }
}
