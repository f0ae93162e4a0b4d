package com.sellarel.jlimomapprototype.fragment.autocompleteweb;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the web address search page and its presenter for its injector.
 */
@Module
public abstract class AutocompleteWebFragmentModule {

    /**
     * The page itself serves as its presenter's View.
     */
    @Binds
    abstract AutocompleteWebFragmentPresenter.View bindView(AutocompleteWebFragment fragment);
}
