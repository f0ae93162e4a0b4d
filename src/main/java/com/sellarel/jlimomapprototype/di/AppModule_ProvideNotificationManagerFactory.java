/*
 * Adapts AppModule.provideNotificationManager to a Provider typed by the interface. get() fetches
 * the Context, has the module build the implementation and rejects a null result. The factory
 * holds no instance, so sharing one manager relies on the scope around it.
 */
package com.sellarel.jlimomapprototype.di;

import android.content.Context;

import com.sellarel.jlimomapprototype.utils.notifications.IJLimoNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls {@link AppModule#provideNotificationManager} for the component.
 */
public final class AppModule_ProvideNotificationManagerFactory implements Factory<IJLimoNotificationManager> {
  /**
   * The module that chooses and constructs the implementation.
   */
  private final AppModule module;

  /**
   * Resolved at each get(), not when the factory is made.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IJLimoNotificationManager get() {
    // Callers receive the interface type, whatever class the module builds.
    return provideNotificationManager(module, contextProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  /**
   * A null manager from the module raises NullPointerException here.
   */
  public static IJLimoNotificationManager provideNotificationManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
