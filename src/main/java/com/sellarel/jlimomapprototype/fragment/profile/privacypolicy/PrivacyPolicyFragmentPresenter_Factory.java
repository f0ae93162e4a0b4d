/*
 * Builds PrivacyPolicyFragmentPresenter for Dagger from three providers. create keeps them, get
 * asks each for a value in constructor order, and newInstance calls the constructor directly.
 */
package com.sellarel.jlimomapprototype.fragment.profile.privacypolicy;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class PrivacyPolicyFragmentPresenter_Factory implements Factory<PrivacyPolicyFragmentPresenter> {
  /**
   * Supplies the screen; PrivacyPolicyFragmentModule binds it to PrivacyPolicyFragment.
   */
  private final Provider<PrivacyPolicyFragmentPresenter.View> viewProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  public PrivacyPolicyFragmentPresenter_Factory(Provider<PrivacyPolicyFragmentPresenter.View> viewProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    this.viewProvider = viewProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
  }

  @Override
  public PrivacyPolicyFragmentPresenter get() {
    // Every get asks the providers again, so whether the view and data sources are shared between
    // presenters depends on each provider's scope.
    return newInstance(viewProvider.get(), userDataSourceProvider.get(), appLocalDataSourceProvider.get());
  }

  public static PrivacyPolicyFragmentPresenter_Factory create(Provider<PrivacyPolicyFragmentPresenter.View> viewProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new PrivacyPolicyFragmentPresenter_Factory(viewProvider, userDataSourceProvider, appLocalDataSourceProvider);
  }

  /**
   * For callers that already hold all three dependencies; the argument order must match the
   * constructor's.
   */
  public static PrivacyPolicyFragmentPresenter newInstance(PrivacyPolicyFragmentPresenter.View view, UserDataSource userDataSource, AppLocalDataSource appLocalDataSource) {
    return new PrivacyPolicyFragmentPresenter(view, userDataSource, appLocalDataSource);
  }
}
