package com.sellarel.jlimomapprototype.fragment.autocompleteweb;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;

import javax.inject.Inject;

/**
 * Presenter of the web address search. Shell: the page's jobs are its own issue's.
 */
public class AutocompleteWebFragmentPresenter {

    /**
     * The screen this presenter drives.
     */
    interface View {
    }

    @NonNull
    private final View view;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @Inject
    public AutocompleteWebFragmentPresenter(@NonNull View view,
                                            @NonNull AppLocalDataSource appLocalDataSource) {
        this.view = view;
        this.appLocalDataSource = appLocalDataSource;
    }
}
