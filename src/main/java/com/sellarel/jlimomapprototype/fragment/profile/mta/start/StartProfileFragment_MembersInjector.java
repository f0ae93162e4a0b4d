/*
 * Dagger uses this to fill StartProfileFragment's presenter field when the fragment is injected.
 */
package com.sellarel.jlimomapprototype.fragment.profile.mta.start;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class StartProfileFragment_MembersInjector implements MembersInjector<StartProfileFragment> {
  private final Provider<StartProfileFragmentPresenter> presenterProvider;

  public StartProfileFragment_MembersInjector(Provider<StartProfileFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartProfileFragment> create(Provider<StartProfileFragmentPresenter> presenterProvider) {
    return new StartProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartProfileFragment instance) {
    // Each injection makes a new get call, so a re-attached fragment may receive a different
    // presenter, depending on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly; making that field private would break this.
   */
  public static void injectPresenter(StartProfileFragment instance, StartProfileFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
