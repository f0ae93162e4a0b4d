/*
 * Supplies a CarLoaderServiceImpl to Dagger by calling the module's provideCarClassLoader method
 * with a Context, the Sellarel API service and two data sources. get() reads all four providers on
 * every call and passes their values to the static helper. The helper rejects a null result from
 * the module. Nothing is cached here, so whether callers share one loader depends on the module
 * method and on any scoping placed around this factory.
 */
package com.sellarel.jlimomapprototype.fragment.reservation;

import android.content.Context;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.utils.carloader_2.CarLoaderServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the map's car loader from its providers, in the generated style.
 */
public final class ReservationMapFragmentModule_ReservationMapFragmentCarClassLoaderModule_ProvideCarClassLoaderFactory implements Factory<CarLoaderServiceImpl> {
  /**
   * The module instance whose provideCarClassLoader method builds the loader; it is stored once
   * and never replaced.
   */
  private final ReservationMapFragmentModule.ReservationMapFragmentCarClassLoaderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SellarelApiService> sellarelApiServiceProvider;

  private final Provider<ApplicationDataSource> applicationDataSourceProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  public ReservationMapFragmentModule_ReservationMapFragmentCarClassLoaderModule_ProvideCarClassLoaderFactory(ReservationMapFragmentModule.ReservationMapFragmentCarClassLoaderModule module,
      Provider<Context> contextProvider,
      Provider<SellarelApiService> sellarelApiServiceProvider,
      Provider<ApplicationDataSource> applicationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sellarelApiServiceProvider = sellarelApiServiceProvider;
    this.applicationDataSourceProvider = applicationDataSourceProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
  }

  @Override
  public CarLoaderServiceImpl get() {
    // Each provider is asked exactly once per call, in the helper's argument order. Routing
    // through the static helper means the null check applies on this path as well.
    return provideCarClassLoader(module, contextProvider.get(), sellarelApiServiceProvider.get(), applicationDataSourceProvider.get(), appLocalDataSourceProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same five arguments; it keeps no state of
   * its own.
   */
  public static ReservationMapFragmentModule_ReservationMapFragmentCarClassLoaderModule_ProvideCarClassLoaderFactory create(ReservationMapFragmentModule.ReservationMapFragmentCarClassLoaderModule module,
      Provider<Context> contextProvider,
      Provider<SellarelApiService> sellarelApiServiceProvider,
      Provider<ApplicationDataSource> applicationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    return new ReservationMapFragmentModule_ReservationMapFragmentCarClassLoaderModule_ProvideCarClassLoaderFactory(module, contextProvider, sellarelApiServiceProvider, applicationDataSourceProvider, appLocalDataSourceProvider);
  }

  public static CarLoaderServiceImpl provideCarClassLoader(ReservationMapFragmentModule.ReservationMapFragmentCarClassLoaderModule instance, Context context, SellarelApiService sellarelApiService, ApplicationDataSource applicationDataSource, AppLocalDataSource appLocalDataSource) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so no caller of this factory ever receives a null loader.
    return Preconditions.checkNotNull(instance.provideCarClassLoader(context, sellarelApiService, applicationDataSource, appLocalDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
