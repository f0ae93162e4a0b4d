/*
 * Adapts AppModule.provideContext to a Provider. get() fetches the application instance bound by
 * the component Builder and passes it to the module, which returns it as a Context. A null result
 * throws.
 */
package com.sellarel.jlimomapprototype.di;

import android.content.Context;

import com.sellarel.jlimomapprototype.JLimoMapPrototype;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls {@link AppModule#provideContext} for the component.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  /**
   * Holds the AppModule instance; its provideContext method does the actual work.
   */
  private final AppModule module;

  /**
   * Supplies the instance passed to addAppContext; it is read on each get().
   */
  private final Provider<JLimoMapPrototype> applicationProvider;

  public AppModule_ProvideContextFactory(AppModule module, Provider<JLimoMapPrototype> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The application object is returned, after the module, as its Context view.
    return provideContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module, Provider<JLimoMapPrototype> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  /**
   * If the bound application were null, the module would return null and this check would throw.
   */
  public static Context provideContext(AppModule instance, JLimoMapPrototype application) {
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
