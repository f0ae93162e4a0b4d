/*
 * Handles the flight dialog's events and setup calls. The dialog passes its inputs first, then
 * asks for fillDialogInfo and for the selector visibility.
 */
package com.sellarel.jlimomapprototype.dialog.AirportInfoDialog;

import com.sellarel.ws.obj.Ws_Address;

import java.util.Date;

/**
 * What the flight dialog asks of its presenter.
 */
public interface IAirportInfoPresenter {

    void okButtonClicked();

    void saveAndClose();

    void onDismiss();

    void setReservationDate(Date date);

    void setFormattedTitle();

    void setInputAddress(Ws_Address address);

    void showOutsideInsideSelector(boolean showInsideOutsideSelector);

    void showOutsideTrackSelector();

    void showFlightNumberOptions();

    /**
     * AirportInfoDialog passes 0 for outside, 1 for inside and 2 otherwise, the same order as the
     * PickUpType constants.
     */
    void setInsidePickup(int id);

    void fillDialogInfo();
}
