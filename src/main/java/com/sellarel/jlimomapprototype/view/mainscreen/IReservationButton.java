package com.sellarel.jlimomapprototype.view.mainscreen;

/**
 * The Now and Later buttons of the booking screen.
 */
public interface IReservationButton {

    /**
     * getType tells a shared touch listener which of the two buttons was tapped.
     */
    enum ReservationButtonType { NOW, LATER }

    interface TouchListener {
        void onTouch(IReservationButton view);
    }

    void setTouchListener(TouchListener listener);

    ReservationButtonType getType();
}
