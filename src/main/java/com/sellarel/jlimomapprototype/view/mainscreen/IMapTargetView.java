package com.sellarel.jlimomapprototype.view.mainscreen;

import android.view.View;

/**
 * The pin in the middle of the map: its state message, the ETA and taps on it.
 */
public interface IMapTargetView {

    /** What the pin says; only the pick-up state shows the ETA. */
    enum ViewState {
        /**
         * The message is the pin's text. PU is the only state whose showEta is true.
         */
        PU("Set pickup location", true),
        ADDRESS_SEARCH("Looking for address", false);

        private final String message;
        private final boolean showEta;

        ViewState(String message, boolean showEta) {
            this.message = message;
            this.showEta = showEta;
        }

        public String getMessage() {
            return message;
        }

        public boolean isShowEta() {
            return showEta;
        }
    }

    interface TouchListener {
        void onTouch(IMapTargetView view, ViewState state);
    }

    interface TargetViewStateListener {
        /**
         * The listener receives both the previous and the new state.
         */
        void onViewStateChanged(ViewState previous, ViewState current);
    }

    /**
     * These are no-op listeners. Use them where no listener is wanted, so a call never needs a
     * null check.
     */
    TouchListener EMPTY_TOUCH_LISTENER = (view, state) -> { };

    TargetViewStateListener EMPTY_TARGET_VIEW_STATE_LISTENER = (previous, current) -> { };

    void setEta(int eta);

    int getEta();

    ViewState getViewState();

    void setViewState(ViewState viewState);

    void setTouchListener(TouchListener listener);

    void setTargetViewStateListener(TargetViewStateListener listener);

    View getView();
}
