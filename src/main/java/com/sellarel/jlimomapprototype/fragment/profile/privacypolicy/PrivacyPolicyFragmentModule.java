package com.sellarel.jlimomapprototype.fragment.profile.privacypolicy;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the privacy policy page and its presenter for its injector.
 */
@Module
public abstract class PrivacyPolicyFragmentModule {

    /**
     * Resolves the presenter's View to the fragment being injected.
     */
    @Binds
    abstract PrivacyPolicyFragmentPresenter.View bindView(PrivacyPolicyFragment fragment);
}
