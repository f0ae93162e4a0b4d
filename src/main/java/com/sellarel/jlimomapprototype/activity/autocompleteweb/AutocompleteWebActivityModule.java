package com.sellarel.jlimomapprototype.activity.autocompleteweb;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the web address-search screen and its presenter for its injector.
 */
@Module
public abstract class AutocompleteWebActivityModule {

    @Binds
    abstract AutocompleteWebActivityContract.View bindView(AutocompleteWebActivity activity);

    @Binds
    abstract AutocompleteWebActivityContract.Presenter bindPresenter(AutocompleteWebActivityPresenter presenter);
}
