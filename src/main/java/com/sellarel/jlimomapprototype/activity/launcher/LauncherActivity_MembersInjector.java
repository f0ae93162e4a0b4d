package com.sellarel.jlimomapprototype.activity.launcher;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the launcher's injected fields from Dagger providers.
 */
public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<SellarelApiService> sellarelApiServiceProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  public LauncherActivity_MembersInjector(Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<SellarelApiService> sellarelApiServiceProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.sellarelApiServiceProvider = sellarelApiServiceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public static MembersInjector<LauncherActivity> create(
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<SellarelApiService> sellarelApiServiceProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    return new LauncherActivity_MembersInjector(appLocalDataSourceProvider, sellarelApiServiceProvider, userDataSourceProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    injectAppLocalDataSource(instance, appLocalDataSourceProvider.get());
    injectSellarelApiService(instance, sellarelApiServiceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
  }

  public static void injectAppLocalDataSource(LauncherActivity instance,
      AppLocalDataSource appLocalDataSource) {
    instance.appLocalDataSource = appLocalDataSource;
  }

  public static void injectSellarelApiService(LauncherActivity instance,
      SellarelApiService sellarelApiService) {
    instance.sellarelApiService = sellarelApiService;
  }

  public static void injectUserDataSource(LauncherActivity instance,
      UserDataSource userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
