package com.sellarel.jlimomapprototype.activity.autocompleteweb;

import androidx.annotation.NonNull;

import javax.inject.Inject;

/**
 * Presenter of the web address-search screen. Shell: the screen's jobs are its own issue's.
 */
class AutocompleteWebActivityPresenter implements AutocompleteWebActivityContract.Presenter {

    @NonNull
    private final AutocompleteWebActivityContract.View view;

    @Inject
    AutocompleteWebActivityPresenter(@NonNull AutocompleteWebActivityContract.View view) {
        this.view = view;
    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
