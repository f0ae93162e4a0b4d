/*
 * Dagger uses this to set ProfileEditorFragment's presenter field, typed as the contract
 * interface; ProfileEditorFragmentModule binds that interface to ProfileEditorPresenter.
 */
package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class ProfileEditorFragment_MembersInjector implements MembersInjector<ProfileEditorFragment> {
  private final Provider<ProfileEditorContract.Presenter> presenterProvider;

  public ProfileEditorFragment_MembersInjector(Provider<ProfileEditorContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileEditorFragment> create(Provider<ProfileEditorContract.Presenter> presenterProvider) {
    return new ProfileEditorFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileEditorFragment instance) {
    // One provider call per injection; whether presenters are shared depends on the binding's
    // scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so that field must not become private.
   */
  public static void injectPresenter(ProfileEditorFragment instance, ProfileEditorContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
