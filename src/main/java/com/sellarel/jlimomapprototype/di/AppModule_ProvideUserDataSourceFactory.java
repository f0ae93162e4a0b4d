/*
 * Adapts AppModule.provideUserDataSource to a Provider. get() resolves the Context, calls the
 * module and rejects null. Reuse of a single instance comes from the scope wrapped around this
 * factory.
 */
package com.sellarel.jlimomapprototype.di;

import android.content.Context;

import com.sellarel.jlimomapprototype.data.UserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls {@link AppModule#provideUserDataSource} for the component.
 */
public final class AppModule_ProvideUserDataSourceFactory implements Factory<UserDataSource> {
  /**
   * The module used for each construction.
   */
  private final AppModule module;

  /**
   * Provides the Context lazily, on each get().
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideUserDataSourceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDataSource get() {
    // Without a scoped wrapper, every call returns a new data source.
    return provideUserDataSource(module, contextProvider.get());
  }

  public static AppModule_ProvideUserDataSourceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideUserDataSourceFactory(module, contextProvider);
  }

  /**
   * A null return from the module throws NullPointerException with this message.
   */
  public static UserDataSource provideUserDataSource(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideUserDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
