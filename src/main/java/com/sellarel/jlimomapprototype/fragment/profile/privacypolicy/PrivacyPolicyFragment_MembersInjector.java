/*
 * Dagger uses this to set PrivacyPolicyFragment's presenter field when the fragment is injected,
 * taking one presenter from the provider per injection.
 */
package com.sellarel.jlimomapprototype.fragment.profile.privacypolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class PrivacyPolicyFragment_MembersInjector implements MembersInjector<PrivacyPolicyFragment> {
  private final Provider<PrivacyPolicyFragmentPresenter> presenterProvider;

  public PrivacyPolicyFragment_MembersInjector(Provider<PrivacyPolicyFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivacyPolicyFragment> create(Provider<PrivacyPolicyFragmentPresenter> presenterProvider) {
    return new PrivacyPolicyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyFragment instance) {
    // Because the provider is asked each time, the presenter is shared only as far as its
    // binding's scope allows.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so that field cannot be private.
   */
  public static void injectPresenter(PrivacyPolicyFragment instance, PrivacyPolicyFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
