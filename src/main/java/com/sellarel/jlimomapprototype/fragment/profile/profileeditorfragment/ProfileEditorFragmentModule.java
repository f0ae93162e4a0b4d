package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the profile editor and its presenter for its injector.
 */
@Module
public abstract class ProfileEditorFragmentModule {

    @Binds
    abstract ProfileEditorContract.View bindView(ProfileEditorFragment fragment);

    /**
     * Requests for the contract's Presenter get a ProfileEditorPresenter.
     */
    @Binds
    abstract ProfileEditorContract.Presenter bindPresenter(ProfileEditorPresenter presenter);
}
