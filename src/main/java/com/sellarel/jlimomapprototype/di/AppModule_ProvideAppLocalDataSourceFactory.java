/*
 * Adapts AppModule.provideAppLocalDataSource to a Provider. Each get() pulls a Context from the
 * context provider and calls the module. A null result throws instead of being handed on. Any
 * once-only reuse is applied by whatever wraps this factory, since the factory itself keeps
 * nothing.
 */
package com.sellarel.jlimomapprototype.di;

import android.content.Context;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls {@link AppModule#provideAppLocalDataSource} for the component.
 */
public final class AppModule_ProvideAppLocalDataSourceFactory implements Factory<AppLocalDataSource> {
  /**
   * The module whose provide method is called on each get().
   */
  private final AppModule module;

  /**
   * This provider is read on every call, not at construction, so the Context is resolved lazily.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppLocalDataSourceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLocalDataSource get() {
    // Each call builds a new data source unless a scoped wrapper caches it.
    return provideAppLocalDataSource(module, contextProvider.get());
  }

  public static AppModule_ProvideAppLocalDataSourceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppLocalDataSourceFactory(module, contextProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the given message if the module returns null.
   */
  public static AppLocalDataSource provideAppLocalDataSource(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppLocalDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
