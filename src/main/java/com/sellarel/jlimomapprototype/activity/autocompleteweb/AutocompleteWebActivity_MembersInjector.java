/*
 * Fills the web address-search activity's two injected fields from Dagger providers: the fragment
 * dispatcher and the presenter. injectMembers asks each provider once per call, dispatcher first,
 * then presenter, and writes the values into the activity's package-private fields.
 */
package com.sellarel.jlimomapprototype.activity.autocompleteweb;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class AutocompleteWebActivity_MembersInjector implements MembersInjector<AutocompleteWebActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<AutocompleteWebActivityContract.Presenter> presenterProvider;

  public AutocompleteWebActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AutocompleteWebActivityContract.Presenter> presenterProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutocompleteWebActivity> create(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<AutocompleteWebActivityContract.Presenter> presenterProvider) {
    return new AutocompleteWebActivity_MembersInjector(dispatchingAndroidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AutocompleteWebActivity instance) {
    // The dispatcher must be in place before androidInjector() is called, since that method hands
    // back the field as it stands.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field writes, which is why this class lives in the activity's package. Each static
   * setter can also be used alone to set one field.
   */
  public static void injectDispatchingAndroidInjector(AutocompleteWebActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectPresenter(AutocompleteWebActivity instance, AutocompleteWebActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
