/*
 * Adapts AppModule.providePhoneNumberUtils to a Provider. There are no inputs: get() calls the
 * module, which returns the library's shared instance, and a null result is rejected.
 */
package com.sellarel.jlimomapprototype.di;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls {@link AppModule#providePhoneNumberUtils} for the component.
 */
public final class AppModule_ProvidePhoneNumberUtilsFactory implements Factory<PhoneNumberUtil> {
  /**
   * The only state kept; the provide method takes no arguments.
   */
  private final AppModule module;

  public AppModule_ProvidePhoneNumberUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PhoneNumberUtil get() {
    // The same library instance is returned on every call, with or without a scope.
    return providePhoneNumberUtils(module);
  }

  public static AppModule_ProvidePhoneNumberUtilsFactory create(AppModule module) {
    return new AppModule_ProvidePhoneNumberUtilsFactory(module);
  }

  /**
   * A null from the module is reported as a NullPointerException with this message.
   */
  public static PhoneNumberUtil providePhoneNumberUtils(AppModule instance) {
    return Preconditions.checkNotNull(instance.providePhoneNumberUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
