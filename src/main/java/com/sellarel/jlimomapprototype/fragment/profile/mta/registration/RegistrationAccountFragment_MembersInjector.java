/*
 * Sets the presenter on a RegistrationAccountFragment for Dagger. create wraps a presenter
 * provider, and injectMembers asks it for one presenter and hands that to injectPresenter.
 */
package com.sellarel.jlimomapprototype.fragment.profile.mta.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class RegistrationAccountFragment_MembersInjector implements MembersInjector<RegistrationAccountFragment> {
  private final Provider<RegistrationAccountFragmentPresenter> presenterProvider;

  public RegistrationAccountFragment_MembersInjector(Provider<RegistrationAccountFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationAccountFragment> create(Provider<RegistrationAccountFragmentPresenter> presenterProvider) {
    return new RegistrationAccountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationAccountFragment instance) {
    // Each call asks the provider again, so whether two fragments share one presenter depends on
    // how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so that field must stay visible to this package.
   */
  public static void injectPresenter(RegistrationAccountFragment instance, RegistrationAccountFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
