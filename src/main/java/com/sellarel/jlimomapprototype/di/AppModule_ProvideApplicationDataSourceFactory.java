/*
 * Adapts AppModule.provideApplicationDataSource to a Provider. get() fetches the Context, passes
 * it to the module and rejects a null result. The factory stores only the module and the context
 * provider, so caching to a single instance happens outside it.
 */
package com.sellarel.jlimomapprototype.di;

import android.content.Context;

import com.sellarel.jlimomapprototype.data.ApplicationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls {@link AppModule#provideApplicationDataSource} for the component.
 */
public final class AppModule_ProvideApplicationDataSourceFactory implements Factory<ApplicationDataSource> {
  /**
   * The AppModule instance that does the actual construction.
   */
  private final AppModule module;

  /**
   * The Context is pulled from this on every get(), never stored.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideApplicationDataSourceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationDataSource get() {
    // Without an outer scoping wrapper, every call yields a new ApplicationDataSource.
    return provideApplicationDataSource(module, contextProvider.get());
  }

  public static AppModule_ProvideApplicationDataSourceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideApplicationDataSourceFactory(module, contextProvider);
  }

  /**
   * A null from the module raises NullPointerException here, rather than surfacing later at a use
   * site.
   */
  public static ApplicationDataSource provideApplicationDataSource(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideApplicationDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
