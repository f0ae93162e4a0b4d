/*
 * A Dagger Factory for AutocompleteWebFragmentPresenter. It keeps providers for the view and the
 * local data source, and builds a presenter from their current values on each get. create wraps
 * two providers in a factory, and newInstance builds a presenter directly from given values.
 */
package com.sellarel.jlimomapprototype.fragment.autocompleteweb;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class AutocompleteWebFragmentPresenter_Factory implements Factory<AutocompleteWebFragmentPresenter> {
  private final Provider<AutocompleteWebFragmentPresenter.View> viewProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  public AutocompleteWebFragmentPresenter_Factory(Provider<AutocompleteWebFragmentPresenter.View> viewProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    this.viewProvider = viewProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
  }

  @Override
  public AutocompleteWebFragmentPresenter get() {
    // There is no caching: each call asks both providers again and returns a new presenter.
    return newInstance(viewProvider.get(), appLocalDataSourceProvider.get());
  }

  public static AutocompleteWebFragmentPresenter_Factory create(Provider<AutocompleteWebFragmentPresenter.View> viewProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    return new AutocompleteWebFragmentPresenter_Factory(viewProvider, appLocalDataSourceProvider);
  }

  /**
   * get uses this too; a caller that already has both values can call it directly.
   */
  public static AutocompleteWebFragmentPresenter newInstance(AutocompleteWebFragmentPresenter.View view, AppLocalDataSource appLocalDataSource) {
    return new AutocompleteWebFragmentPresenter(view, appLocalDataSource);
  }
}
