package com.sellarel.jlimomapprototype.fragment.profile.mta.start;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the start page of sign-in and its presenter for its injector.
 */
@Module
public abstract class StartProfileFragmentModule {

    /**
     * Resolves the presenter's View to the fragment being injected.
     */
    @Binds
    abstract StartProfileFragmentPresenter.View bindView(StartProfileFragment fragment);
}
