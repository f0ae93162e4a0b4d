package com.sellarel.jlimomapprototype.view.addressbar;

/**
 * The result of a step of the address bar (an answer of the user, a lookup).
 */
public interface Callback<T> {

    void onSuccess(T result);

    /**
     * Callers decide what failure means: the airport dialog's failure still applies the bare
     * airport.
     */
    void onFailure(Exception e);
}
