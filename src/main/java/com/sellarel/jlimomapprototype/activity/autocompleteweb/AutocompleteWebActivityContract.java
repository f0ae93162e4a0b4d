package com.sellarel.jlimomapprototype.activity.autocompleteweb;

import com.sellarel.jlimomapprototype.IBasePresenter;

/**
 * Ties the web address-search screen to its presenter.
 */
public class AutocompleteWebActivityContract {

    /**
     * Package-private: only code in this package implements or binds it.
     */
    interface View {
    }

    public interface Presenter extends IBasePresenter {
    }
}
