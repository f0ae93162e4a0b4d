/*
 * Adapts AppModule.provideCarsApiService to a Provider. It has no dependencies, so get() just
 * calls the module and rejects a null result. Reuse of one instance comes from the scope applied
 * around this factory.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls {@link AppModule#provideCarsApiService} for the component.
 */
public final class AppModule_ProvideCarsApiServiceFactory implements Factory<SellarelApiService> {
  /**
   * The only state kept; there is no Context dependency to resolve.
   */
  private final AppModule module;

  public AppModule_ProvideCarsApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SellarelApiService get() {
    // Each call reaches SellarelApi.create() through the module unless a scoped wrapper caches the
    // first result.
    return provideCarsApiService(module);
  }

  public static AppModule_ProvideCarsApiServiceFactory create(AppModule module) {
    return new AppModule_ProvideCarsApiServiceFactory(module);
  }

  /**
   * A null service is turned into a NullPointerException with the stated message.
   */
  public static SellarelApiService provideCarsApiService(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideCarsApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
