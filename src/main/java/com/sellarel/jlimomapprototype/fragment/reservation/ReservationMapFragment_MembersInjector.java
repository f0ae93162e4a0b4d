/*
 * Dagger injector that fills four package-visible fields of ReservationMapFragment from providers.
 * injectMembers calls get on each provider once, in the order presenter, init param, local data
 * source, API service. It assigns each result by direct field access, so those fields cannot be
 * private. The static inject methods set a single field and can be called without an injector
 * instance.
 */
package com.sellarel.jlimomapprototype.fragment.reservation;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragmentContract.Presenter;
import com.sellarel.ws.obj.Ws_InitParam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReservationMapFragment_MembersInjector implements MembersInjector<ReservationMapFragment> {
  private final Provider<Presenter> presenterProvider;

  private final Provider<Ws_InitParam> initParamProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<SellarelApiService> sellarelApiServiceProvider;

  public ReservationMapFragment_MembersInjector(Provider<Presenter> presenterProvider,
      Provider<Ws_InitParam> initParamProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<SellarelApiService> sellarelApiServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.initParamProvider = initParamProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.sellarelApiServiceProvider = sellarelApiServiceProvider;
  }

  /**
   * Factory equivalent to the constructor, returning the injector behind the MembersInjector
   * interface.
   */
  public static MembersInjector<ReservationMapFragment> create(
      Provider<Presenter> presenterProvider,
      Provider<Ws_InitParam> initParamProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<SellarelApiService> sellarelApiServiceProvider) {
    return new ReservationMapFragment_MembersInjector(presenterProvider, initParamProvider, appLocalDataSourceProvider, sellarelApiServiceProvider);
  }

  @Override
  public void injectMembers(ReservationMapFragment instance) {
    // Every injection asks the providers again; whether an instance is fresh or shared depends on
    // the binding behind each provider.
    injectPresenter(instance, presenterProvider.get());
    injectInitParam(instance, initParamProvider.get());
    injectAppLocalDataSource(instance, appLocalDataSourceProvider.get());
    injectSellarelApiService(instance, sellarelApiServiceProvider.get());
  }

  public static void injectPresenter(ReservationMapFragment instance, Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInitParam(ReservationMapFragment instance, Ws_InitParam initParam) {
    // This is the initParam that MiscChargesCarClassCallback reads in onOk to decide whether to
    // store passenger and luggage counts.
    instance.initParam = initParam;
  }

  public static void injectAppLocalDataSource(ReservationMapFragment instance,
      AppLocalDataSource appLocalDataSource) {
    instance.appLocalDataSource = appLocalDataSource;
  }

  public static void injectSellarelApiService(ReservationMapFragment instance,
      SellarelApiService sellarelApiService) {
    instance.sellarelApiService = sellarelApiService;
  }
}
