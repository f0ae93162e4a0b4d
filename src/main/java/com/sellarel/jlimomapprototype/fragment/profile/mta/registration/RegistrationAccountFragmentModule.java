package com.sellarel.jlimomapprototype.fragment.profile.mta.registration;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the account registration page and its presenter for its injector.
 */
@Module
public abstract class RegistrationAccountFragmentModule {

    /**
     * The presenter's View is satisfied by the fragment being injected.
     */
    @Binds
    abstract RegistrationAccountFragmentPresenter.View bindView(RegistrationAccountFragment fragment);
}
