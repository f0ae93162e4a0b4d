/*
 * Builds a ReservationMapPresenter for Dagger from eight providers: the map view, the reservation,
 * locations, app-local, user and application data sources, the car loader service and a
 * Ws_InitParam. get() reads each provider once, in constructor order, and hands the values to
 * newInstance, which calls the presenter's constructor directly. create() is a static equivalent
 * of the constructor. Nothing is cached, so every get() call yields a new presenter that holds
 * whatever instances the providers returned at that moment.
 */
package com.sellarel.jlimomapprototype.fragment.reservation;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.utils.carloader_2.CarLoaderServiceImpl;
import com.sellarel.ws.obj.Ws_InitParam;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class ReservationMapPresenter_Factory implements Factory<ReservationMapPresenter> {
  private final Provider<ReservationMapFragmentContract.View> viewProvider;

  private final Provider<ReservationDataSource> reservationDataSourceProvider;

  /**
   * Supplies the CarLoaderServiceImpl. The sibling ProvideCarClassLoaderFactory in this package
   * produces that type with a non-null guarantee.
   */
  private final Provider<CarLoaderServiceImpl> carLoaderServiceProvider;

  private final Provider<LocationsDataSource> locationsDataSourceProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<ApplicationDataSource> applicationDataSourceProvider;

  /**
   * Supplies the Ws_InitParam given to the presenter; it is read fresh on each get() like the
   * others.
   */
  private final Provider<Ws_InitParam> initParamProvider;

  public ReservationMapPresenter_Factory(Provider<ReservationMapFragmentContract.View> viewProvider,
      Provider<ReservationDataSource> reservationDataSourceProvider,
      Provider<CarLoaderServiceImpl> carLoaderServiceProvider,
      Provider<LocationsDataSource> locationsDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ApplicationDataSource> applicationDataSourceProvider,
      Provider<Ws_InitParam> initParamProvider) {
    this.viewProvider = viewProvider;
    this.reservationDataSourceProvider = reservationDataSourceProvider;
    this.carLoaderServiceProvider = carLoaderServiceProvider;
    this.locationsDataSourceProvider = locationsDataSourceProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.applicationDataSourceProvider = applicationDataSourceProvider;
    this.initParamProvider = initParamProvider;
  }

  @Override
  public ReservationMapPresenter get() {
    // The providers are read left to right before the presenter exists. If any provider throws, no
    // presenter is built and the providers after it are not asked.
    return newInstance(viewProvider.get(), reservationDataSourceProvider.get(), carLoaderServiceProvider.get(), locationsDataSourceProvider.get(), appLocalDataSourceProvider.get(), userDataSourceProvider.get(), applicationDataSourceProvider.get(), initParamProvider.get());
  }

  public static ReservationMapPresenter_Factory create(Provider<ReservationMapFragmentContract.View> viewProvider,
      Provider<ReservationDataSource> reservationDataSourceProvider,
      Provider<CarLoaderServiceImpl> carLoaderServiceProvider,
      Provider<LocationsDataSource> locationsDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ApplicationDataSource> applicationDataSourceProvider,
      Provider<Ws_InitParam> initParamProvider) {
    // Only wraps the eight providers. Nothing is read from them until get() is called.
    return new ReservationMapPresenter_Factory(viewProvider, reservationDataSourceProvider, carLoaderServiceProvider, locationsDataSourceProvider, appLocalDataSourceProvider, userDataSourceProvider, applicationDataSourceProvider, initParamProvider);
  }

  public static ReservationMapPresenter newInstance(ReservationMapFragmentContract.View view, ReservationDataSource reservationDataSource, CarLoaderServiceImpl carLoaderService, LocationsDataSource locationsDataSource, AppLocalDataSource appLocalDataSource, UserDataSource userDataSource, ApplicationDataSource applicationDataSource, Ws_InitParam initParam) {
    // The arguments go to the constructor in the same order they arrive, so any change to the
    // presenter's constructor must be mirrored here and in get().
    return new ReservationMapPresenter(view, reservationDataSource, carLoaderService, locationsDataSource, appLocalDataSource, userDataSource, applicationDataSource, initParam);
  }
}
