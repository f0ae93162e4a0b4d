/*
 * Dagger factory for ProfileEditorPresenter. get() asks both providers for a fresh view and local
 * data source on every call and passes them to newInstance, which calls the constructor. create()
 * only stores the two providers; nothing is resolved until get() runs.
 */
package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its providers, in the generated style.
 */
public final class ProfileEditorPresenter_Factory implements Factory<ProfileEditorPresenter> {
  /**
   * Neither provider is resolved here: get() asks both of them again on every call.
   */
  private final Provider<ProfileEditorContract.View> viewProvider;

  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  public ProfileEditorPresenter_Factory(Provider<ProfileEditorContract.View> viewProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    this.viewProvider = viewProvider;
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
  }

  @Override
  public ProfileEditorPresenter get() {
    return newInstance(viewProvider.get(), appLocalDataSourceProvider.get());
  }

  public static ProfileEditorPresenter_Factory create(Provider<ProfileEditorContract.View> viewProvider,
      Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    return new ProfileEditorPresenter_Factory(viewProvider, appLocalDataSourceProvider);
  }

  /**
   * Static, so code that already holds a view and data source can build the presenter without
   * providers.
   */
  public static ProfileEditorPresenter newInstance(ProfileEditorContract.View view, AppLocalDataSource appLocalDataSource) {
    return new ProfileEditorPresenter(view, appLocalDataSource);
  }
}
