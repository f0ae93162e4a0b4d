package com.sellarel.jlimomapprototype.fragment.autocompleteweb;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;

import javax.inject.Inject;

/**
 * Presenter of the web address-search page: holds the members the object graph gives it; the
 * page has no work of its own (the address bar searches in the app).
 */
public class AutocompleteWebFragmentPresenter {

    /**
     * The screen this presenter drives.
     */
    interface View {
    }

    /**
     * The page this presenter drives, bound in AutocompleteWebFragmentModule.
     */
    @NonNull
    private final View view;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    /**
     * Built by the object graph, with the page as View and the local data source.
     */
    @Inject
    public AutocompleteWebFragmentPresenter(@NonNull View view,
                                            @NonNull AppLocalDataSource appLocalDataSource) {
        this.view = view;
        this.appLocalDataSource = appLocalDataSource;
    }
}
