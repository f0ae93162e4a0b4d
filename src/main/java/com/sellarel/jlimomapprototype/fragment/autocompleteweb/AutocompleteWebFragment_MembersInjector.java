/*
 * A Dagger MembersInjector that sets AutocompleteWebFragment's presenter field. injectMembers
 * takes one presenter from the provider and hands it to the static injectPresenter.
 */
package com.sellarel.jlimomapprototype.fragment.autocompleteweb;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class AutocompleteWebFragment_MembersInjector implements MembersInjector<AutocompleteWebFragment> {
  private final Provider<AutocompleteWebFragmentPresenter> presenterProvider;

  public AutocompleteWebFragment_MembersInjector(Provider<AutocompleteWebFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutocompleteWebFragment> create(Provider<AutocompleteWebFragmentPresenter> presenterProvider) {
    return new AutocompleteWebFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AutocompleteWebFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AutocompleteWebFragment instance, AutocompleteWebFragmentPresenter presenter) {
    // A direct field write, which works because the field is package-private and this class shares
    // its package.
    instance.presenter = presenter;
  }
}
