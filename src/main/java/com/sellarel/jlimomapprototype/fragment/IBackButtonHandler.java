package com.sellarel.jlimomapprototype.fragment;

/**
 * A page that handles the Back button itself first.
 */
public interface IBackButtonHandler {

    /** True when the page consumed the Back press. */
    boolean handleBackButton();
}
