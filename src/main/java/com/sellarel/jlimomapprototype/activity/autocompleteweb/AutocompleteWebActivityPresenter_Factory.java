/*
 * Dagger factory for the web address-search presenter. get() pulls a view from its provider and
 * builds a new presenter, so every call gives a fresh instance.
 */
package com.sellarel.jlimomapprototype.activity.autocompleteweb;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class AutocompleteWebActivityPresenter_Factory implements Factory<AutocompleteWebActivityPresenter> {
  private final Provider<AutocompleteWebActivityContract.View> viewProvider;

  public AutocompleteWebActivityPresenter_Factory(Provider<AutocompleteWebActivityContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public AutocompleteWebActivityPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static AutocompleteWebActivityPresenter_Factory create(Provider<AutocompleteWebActivityContract.View> viewProvider) {
    return new AutocompleteWebActivityPresenter_Factory(viewProvider);
  }

  /**
   * Static path that skips the provider, for a caller that already holds the view.
   */
  public static AutocompleteWebActivityPresenter newInstance(AutocompleteWebActivityContract.View view) {
    return new AutocompleteWebActivityPresenter(view);
  }
}
