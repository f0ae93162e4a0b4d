/*
 * Builds StartProfileFragmentPresenter for Dagger from five providers, one per constructor
 * argument. create stores the providers, get asks each one for a value, and newInstance calls the
 * constructor with those values. The argument order must therefore match the constructor's.
 */
package com.sellarel.jlimomapprototype.fragment.profile.mta.start;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class StartProfileFragmentPresenter_Factory implements Factory<StartProfileFragmentPresenter> {
  /**
   * Supplies the screen the presenter reports to; StartProfileFragmentModule binds it to
   * StartProfileFragment.
   */
  private final Provider<StartProfileFragmentPresenter.View> viewProvider;

  private final Provider<ApplicationDataSource> applicationDataSourceProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved at construction.
   */
  public StartProfileFragmentPresenter_Factory(Provider<StartProfileFragmentPresenter.View> viewProvider,
      Provider<ApplicationDataSource> applicationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    this.viewProvider = viewProvider;
    this.applicationDataSourceProvider = applicationDataSourceProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  @Override
  public StartProfileFragmentPresenter get() {
    // The providers are asked anew on each get, in constructor order. Whether the data sources are
    // shared between presenters depends on how each provider is scoped.
    return newInstance(viewProvider.get(), applicationDataSourceProvider.get(), appLocalDataSourceProvider.get(), userDataSourceProvider.get(), phoneNumberUtilProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is built until get is called.
   */
  public static StartProfileFragmentPresenter_Factory create(Provider<StartProfileFragmentPresenter.View> viewProvider,
      Provider<ApplicationDataSource> applicationDataSourceProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    return new StartProfileFragmentPresenter_Factory(viewProvider, applicationDataSourceProvider, appLocalDataSourceProvider, userDataSourceProvider, phoneNumberUtilProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold every dependency.
   */
  public static StartProfileFragmentPresenter newInstance(StartProfileFragmentPresenter.View view, ApplicationDataSource applicationDataSource, AppLocalDataSource appLocalDataSource, UserDataSource userDataSource, PhoneNumberUtil phoneNumberUtil) {
    return new StartProfileFragmentPresenter(view, applicationDataSource, appLocalDataSource, userDataSource, phoneNumberUtil);
  }
}
