package com.sellarel.jlimomapprototype.activity.profile.v1;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the profile screen and its presenter for its injector.
 */
@Module
public abstract class ProfileActivityModule {

    @Binds
    abstract ProfileActivityContract.View bindView(ProfileActivity activity);

    @Binds
    abstract ProfileActivityContract.Presenter bindPresenter(ProfileActivityPresenter presenter);
}
