package com.sellarel.jlimomapprototype.activity.autocompleteweb;

import androidx.annotation.NonNull;

import javax.inject.Inject;

/**
 * Presenter of the web address-search screen: holds the view the object graph gives it; the
 * screen has no work of its own, its page is AutocompleteWebFragment.
 */
class AutocompleteWebActivityPresenter implements AutocompleteWebActivityContract.Presenter {

    @NonNull
    private final AutocompleteWebActivityContract.View view;

    /**
     * The view is the activity, through the module's binding.
     */
    @Inject
    AutocompleteWebActivityPresenter(@NonNull AutocompleteWebActivityContract.View view) {
        this.view = view;
    }

    /**
     * Returns false, so the activity handles back itself.
     */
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
