/*
 * Adapts AppModule.provideInitParameters to a Provider. Each get() resolves a Context and asks the
 * module, which reads the parameters from AppState each time. The result is returned as is,
 * without the not-null check the other providers apply.
 */
package com.sellarel.jlimomapprototype.di;

import android.content.Context;

import com.sellarel.ws.obj.Ws_InitParam;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls {@link AppModule#provideInitParameters} for the component.
 */
public final class AppModule_ProvideInitParametersFactory implements Factory<Ws_InitParam> {
  /**
   * The module whose provideInitParameters call supplies each value.
   */
  private final AppModule module;

  /**
   * The Context is read again on every get(), matching the unscoped binding.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideInitParametersFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Ws_InitParam get() {
    // With no scope on this binding, every injection point gets a fresh read.
    return provideInitParameters(module, contextProvider.get());
  }

  public static AppModule_ProvideInitParametersFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideInitParametersFactory(module, contextProvider);
  }

  /**
   * The module's return value goes straight to the caller, with no Preconditions check.
   */
  public static Ws_InitParam provideInitParameters(AppModule instance, Context context) {
    return instance.provideInitParameters(context);
  }
}
