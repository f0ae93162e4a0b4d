/*
 * Adapts AppModule.provideReservationDataSource to a Provider. get() resolves a Context, hands it
 * to the module and throws if the module returns null. The factory itself caches nothing, so one
 * shared repository depends on a scoping wrapper.
 */
package com.sellarel.jlimomapprototype.di;

import android.content.Context;

import com.sellarel.jlimomapprototype.data.ReservationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls {@link AppModule#provideReservationDataSource} for the component.
 */
public final class AppModule_ProvideReservationDataSourceFactory implements Factory<ReservationDataSource> {
  /**
   * The AppModule whose provide method builds the data source.
   */
  private final AppModule module;

  /**
   * Read on every get(), so the Context is fetched only when a value is requested.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideReservationDataSourceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReservationDataSource get() {
    // Each unwrapped call constructs a new ReservationRepository through the module.
    return provideReservationDataSource(module, contextProvider.get());
  }

  public static AppModule_ProvideReservationDataSourceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideReservationDataSourceFactory(module, contextProvider);
  }

  /**
   * The null check turns a missing result into an immediate NullPointerException.
   */
  public static ReservationDataSource provideReservationDataSource(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideReservationDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
