package com.sellarel.jlimomapprototype;

/**
 * What every screen's presenter hears from its screen.
 */
public interface IBasePresenter {

    /**
     * Returns true when the presenter has handled the back press.
     */
    boolean onBackButtonPressed();

    /**
     * Forwarded from the screen's lifecycle callbacks of the same name.
     */
    void onResume();

    void onPause();
}
