/*
 * The view side of the airport flight dialog. Getters return field contents, and setters and show
 * methods let the presenter fill in text, adapters and visibility. saveAndClose and
 * onAirportFieldsNotSet report the outcome to the caller.
 */
package com.sellarel.jlimomapprototype.dialog.AirportInfoDialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_AirportAirlineTerminal;

/**
 * The flight dialog as its presenter drives it.
 */
public interface IAirportInfoDialog {

    Context getCurrentContext();

    /**
     * In AirportInfoDialog, the three Trim getters strip surrounding spaces, while getCommentText
     * does not trim.
     */
    String getAirlineTrimText();

    String getFlightNumberTrim();

    String getTerminalTextTrim();

    String getCommentText();

    void showToast(String message);

    void showWarningDialog(String message);

    void setFormattedTitle(String format, boolean verifying, Object... args);

    void setTerminalString(String terminal);

    void setAirlineString(String airline);

    void setFlightNumberString(String flight);

    void setCommentString(String comment);

    void showTerminalOptions(ArrayAdapter adapter);

    void initViewAdapters(Ws_AirportAirlineTerminal airportAirlineTerminal);

    void hideKeyboard();

    void saveAndClose(Ws_Address address);

    void onAirportFieldsNotSet();

    void showInsideOutsideSwitch(boolean show);

    /** Offers the TRACK pickup beside inside and outside. */
    void showTrackOption(boolean show);
}
