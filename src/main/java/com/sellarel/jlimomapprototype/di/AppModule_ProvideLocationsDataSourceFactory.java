/*
 * Adapts AppModule.provideLocationsDataSource to a Provider. get() resolves the Context,
 * constructs through the module and throws on a null result. The factory caches nothing, so the
 * singleton scope must be applied by a wrapper around it.
 */
package com.sellarel.jlimomapprototype.di;

import android.content.Context;

import com.sellarel.jlimomapprototype.data.LocationsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls {@link AppModule#provideLocationsDataSource} for the component.
 */
public final class AppModule_ProvideLocationsDataSourceFactory implements Factory<LocationsDataSource> {
  /**
   * The AppModule used for construction.
   */
  private final AppModule module;

  /**
   * Queried on each get(), so the Context is obtained only when a value is needed.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationsDataSourceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationsDataSource get() {
    // Each call creates a new LocationsDataSource unless a scoped wrapper returns a cached one.
    return provideLocationsDataSource(module, contextProvider.get());
  }

  public static AppModule_ProvideLocationsDataSourceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationsDataSourceFactory(module, contextProvider);
  }

  /**
   * A null return from the module becomes a NullPointerException with this message.
   */
  public static LocationsDataSource provideLocationsDataSource(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLocationsDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
