/*
 * Collects and checks the flight details for an airport pickup and writes them back into a
 * Ws_Address. fillDialogInfo fills the view from the address and loads airline and terminal data,
 * either from GlobalCache or from a remote lookup. showFlightNumberOptions reads the chosen "CODE
 * - Name" airline and offers the airport's terminals. okButtonClicked checks the input and
 * verifies the flight through AirportUtils.checkFlight, then either saves or asks the user to
 * confirm. The methods share address, airline, departureAirport and the pickup settings, so
 * setInputAddress must run before the fill, OK and save paths, which use address without a null
 * check.
 */
package com.sellarel.jlimomapprototype.dialog.AirportInfoDialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.GlobalCache;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.local.AppLocalRepository;
import com.sellarel.jlimomapprototype.utils.AirportUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.reservation.ToastUtils;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_Airline;
import com.sellarel.ws.obj.airport.Ws_AirportAirlineTerminal;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;
import com.sellarel.ws.obj.flight.Ws_ScheduledFlight;
import com.sellarel.ws.obj.flight.Ws_ScheduledFlightList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AirportInfoPresenter implements IAirportInfoPresenter {

    /**
     * The address being edited. It is changed in place and passed back to the view by
     * saveAndClose.
     */
    private Ws_Address address;
    /**
     * Departure airport code from the last verified flight. It is null when that code was blank,
     * and it is left unchanged when the result list is empty.
     */
    private String departureAirport;
    /**
     * Set from a parsed dropdown entry or from typed text. saveAndClose reads it without a null
     * check, so okButtonClicked must have set it first.
     */
    private Ws_Airline airline = null;
    /**
     * When null, getReservationDate falls back to the current time.
     */
    private Date reservationDate;
    private AppLocalDataSource appLocalDataSource;
    private IAirportInfoDialog view;
    /**
     * saveAndClose writes the inside/outside fields only when this is true.
     */
    private boolean showInsideOutsideSelector;
    private boolean isPickUpInside;
    /**
     * Stays null until setInsidePickup gets a known id. saveAndClose then treats null as OUTSIDE.
     */
    private PickUpType pickUpType;
    private boolean showOutsideTrackSelector;

    /**
     * Builds the local repository from the dialog's context, so that context must be available
     * when the presenter is created.
     */
    public AirportInfoPresenter(AirportInfoDialog view) {
        this.appLocalDataSource = new AppLocalRepository(view.getCurrentContext());
        this.view = view;
    }

    @Override
    public void okButtonClicked() {
        // With no context the method returns silently and nothing is validated or saved.
        Context context = view.getCurrentContext();
        if (context != null) {
            // airline is set when a "CODE - Name" entry is parsed in showFlightNumberOptions and
            // dropped once the text no longer shows it. Otherwise the typed text becomes the code
            // and the name stays empty.
            if (airline != null && !view.getAirlineTrimText().equals(airline.getAirlineCd() + " - " + airline.getAirlineNme())) {
                airline = null;
            }
            if (airline == null) {
                String newAirline = view.getAirlineTrimText();
                if (newAirline.isEmpty()) {
                    ToastUtils.showError(context, "Incorrect airline!", Toast.LENGTH_SHORT);
                    return;
                } else {
                    airline = new Ws_Airline(view.getAirlineTrimText(), "");
                }
            }
            // This check runs after airline may already have been replaced. A missing flight
            // number therefore leaves the typed airline in place.
            if (view.getFlightNumberTrim().isEmpty()) {
                view.showToast("Must enter flight number");
            } else {
                view.hideKeyboard();
                view.setFormattedTitle("Verifying flight information", true);
                // Verification is asynchronous, and the result is handled only in the callback.
                // The flight is looked up by airline code, flight number and the reservation date.
                AirportUtils.checkFlight(context, airline.getAirlineCd(), view.getFlightNumberTrim(), getReservationDate(), new AirportUtils.CheckFlightCallback() {
                    @Override
                    public void onSuccess(Ws_ScheduledFlightList result) {
                        // The generic message survives when the list is null or empty, or when the
                        // address airport matches neither the arrival nor the departure code.
                        String errorMessage = "Can not verify flight information";
                        if (result != null && result.getList() != null) {
                            if (result.getList().size() > 0) {
                                // Only the last flight in the result list is checked.
                                Ws_ScheduledFlight scheduledFlight = result.getList().get(result.getList().size() - 1);

                                if (!StringUtils.isNullOrEmpty(scheduledFlight.getDepartureAirportFsCode())) {
                                    departureAirport = scheduledFlight.getDepartureAirportFsCode();
                                } else {
                                    departureAirport = null;
                                }

                                // Arrival is checked before departure. For example, with airport
                                // "jfk", arrival "JFK" and terminal "4", the terminal field
                                // becomes "TERMINAL 4". A departure match uses the shorter "TERM "
                                // prefix instead.
                                if (address.getAirport().equalsIgnoreCase(scheduledFlight.getArrivalAirportFsCode())) {
                                    if (scheduledFlight.getArrivalTerminal() != null) {
                                        view.setTerminalString("TERMINAL " + scheduledFlight.getArrivalTerminal());
                                        errorMessage = null;
                                    } else {
                                        errorMessage = "Can not verify terminal";
                                    }
                                } else if (address.getAirport().equalsIgnoreCase(scheduledFlight.getDepartureAirportFsCode())) {
                                    if (scheduledFlight.getDepartureTerminal() != null) {
                                        view.setTerminalString("TERM " + scheduledFlight.getDepartureTerminal());
                                        errorMessage = null;
                                    } else {
                                        errorMessage = "Can not verify terminal";
                                    }
                                }

                                // The airline and flight-number checks run only after the terminal
                                // has been verified. Both are compared case-insensitively, so "aa"
                                // matches "AA".
                                if (errorMessage == null && scheduledFlight.getOperator() != null && !scheduledFlight.getOperator().getCarrierFsCode().equalsIgnoreCase(airline.getAirlineCd())) {
                                    errorMessage = "Can not verify airline";
                                }

                                if (errorMessage == null && (scheduledFlight.getFlightNumber() == null || !scheduledFlight.getFlightNumber().equalsIgnoreCase(view.getFlightNumberTrim()))) {
                                    errorMessage = "Can not verify flight number";
                                }

                            }
                        }

                        // Any remaining message turns into a "Keep it anyway?" prompt instead of
                        // saving.
                        if (errorMessage != null && !errorMessage.isEmpty()) {
                            view.showWarningDialog(errorMessage + ". Keep it anyway?");
                        } else {
                            saveAndClose();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Any lookup error gives the same generic prompt, and the error text is
                        // not shown.
                        view.showWarningDialog("Can not verify flight information. Keep it anyway?");
                    }
                });

            }
        }
    }

    @Override
    public void saveAndClose() {
        // When the airline was typed rather than chosen from the list, its name is saved as an
        // empty string.
        address.setAirline(airline.getAirlineNme());
        address.setAirlineCd(airline.getAirlineCd());
        address.setTerminal(view.getTerminalTextTrim());
        address.setComment(view.getCommentText());
        address.setFlight(view.getFlightNumberTrim());
        address.setDepartureAirport(departureAirport);

        // When the selector is hidden, the inside flags already on the address are kept.
        if(showInsideOutsideSelector)
        {
            if(pickUpType == null)
                pickUpType = PickUpType.OUTSIDE;

            // Maps the pickup type to the inside flag and a code: OUTSIDE is false/"N", INSIDE is
            // true/"Y", TRACK is false/"T".
            switch (pickUpType) {
                case OUTSIDE:
                    address.setInside(false);
                    address.setInsidePUType("N");
                    break;
                case INSIDE:
                    address.setInside(true);
                    address.setInsidePUType("Y");
                    break;
                case TRACK:
                    address.setInside(false);
                    address.setInsidePUType("T");
                    break;
            }
        }

        view.saveAndClose(address);

    }

    @Override
    public void onDismiss() {
        // Checks the stored address, not the view. Closing without saving leaves any null fields
        // in place and triggers the notice.
        if (!isAirportFieldsCorrect()) {
            view.onAirportFieldsNotSet();
        }
    }

    private Date getReservationDate() {
        if (reservationDate != null)
            return reservationDate;
        // Used when setReservationDate was never called or was given null.
        return new Date(); //get real date
    }

    @Override
    public void setReservationDate(Date date) {
        this.reservationDate = date;
    }

    @Override
    public void setFormattedTitle() {
        view.setFormattedTitle("%s - Enter flight information", false, address.getAirport());
    }

    @Override
    public void setInputAddress(Ws_Address address) {
        this.address = address;
    }

    @Override
    public void showOutsideInsideSelector(boolean showInsideOutsideSelector) {

        // Passing false does not hide a switch that is already shown. It only stops saveAndClose
        // from writing the pickup fields.
        if(showInsideOutsideSelector)
        {
            view.showInsideOutsideSwitch(true);
        }

        this.showInsideOutsideSelector = showInsideOutsideSelector;
    }

    @Override
    public void showOutsideTrackSelector() {
        Context context = view.getCurrentContext();
        // Whether the track option is shown comes from the app's init parameters for this context.
        this.showOutsideTrackSelector = AppState.getInitParameters(context).isShowAirportPickupOutsideTrack();
        view.showTrackOption(showOutsideTrackSelector);
    }

    @Override
    public void showFlightNumberOptions() {
        Context context = view.getCurrentContext();

        if ((context != null) && (address!= null)) {
            String airlineString = view.getAirlineTrimText();
            List<String> terminals = null;
            // The return value of this cache lookup is discarded.
            GlobalCache.getAirlineTerminalInfo(address.getAirport());

            // Splitting with limit 2 keeps any later separators in the name. "AA - Foo - Bar"
            // gives code "AA" and name "Foo - Bar". Text without " - " leaves airline unchanged
            // and shows no terminals.
            if(airlineString.split(" - ", 2).length == 2) {
                String airlineCd = airlineString.split(" - ", 2)[0];
                String airlineNme  = airlineString.split(" - ", 2)[1];

                // Terminal options are the keys of the local airport info's terminal map, sorted
                // alphabetically. The returned info is used without a null check.
                Ws_AirportInfo localAirportInfo = appLocalDataSource.getAirportInfo(address.getAirport());
                terminals = new ArrayList<>();
                if(localAirportInfo.getTerminals() != null)
                {
                    terminals.addAll(localAirportInfo.getTerminals().keySet());
                }

                Collections.sort(terminals);

                airline = new Ws_Airline(airlineCd,airlineNme);
            }

            // The dropdown is offered only when at least one terminal exists.
            if (terminals!= null && terminals.size() > 0) {
                ArrayAdapter terminalArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(terminals));
                view.showTerminalOptions(terminalArrayAdapter);
            }

        }
    }

    @Override
    public void setInsidePickup(int id) {

        // Ids 0, 1 and 2 map to OUTSIDE, INSIDE and TRACK. Any other id keeps the previous choice.
        switch (id){
            case 0:
                pickUpType = PickUpType.OUTSIDE;
                break;
            case 1:
                pickUpType = PickUpType.INSIDE;
                break;
            case 2:
                pickUpType = PickUpType.TRACK;
                break;
        }
    }

    @Override
    public void fillDialogInfo() {

        Context context = view.getCurrentContext();

        if (context!= null) {
            view.setFormattedTitle("%s - Enter flight information", false, address.getAirport());

            String airlineString = "";

            // Builds the same "CODE - Name" form that okButtonClicked compares against. For
            // example, code "AA" and name "Air" give "AA - Air", a name alone gives "Air", and a
            // code alone gives "AA".
            if (address.getAirlineCd() != null && !address.getAirlineCd().trim().isEmpty())
                airlineString = address.getAirlineCd();
            if (address.getAirline() != null && !address.getAirline().trim().isEmpty())
                airlineString += (address.getAirlineCd() != null && !address.getAirlineCd().trim().isEmpty()? " - ": "") + address.getAirline();

            view.setAirlineString(airlineString);


            view.setFlightNumberString(address.getFlight() != null? address.getFlight(): "");

            view.setTerminalString(address.getTerminal() != null? address.getTerminal(): "");

            view.setCommentString(address.getComment() != null? address.getComment(): "");


            String airport = address.getAirport();
            // The cache is tried first. On a miss the data is fetched, cached under the airport
            // code and then passed to the view adapters.
            Ws_AirportAirlineTerminal airportAirlineTerminal = GlobalCache.getAirlineTerminalInfo(airport);

            if (airportAirlineTerminal == null) {
                try {
                    AirportUtils.getAirlineTerminalByAirport(context, airport, new AirportUtils.GetAirlineTerminalByAirportCallback() {
                        @Override
                        public void onSuccess(Ws_AirportAirlineTerminal airportAirlineTerminal) {
                            GlobalCache.addAirlineTerminalInfo(address.getAirport(), airportAirlineTerminal);
                            view.initViewAdapters(airportAirlineTerminal);
                        }

                        @Override
                        public void onError(String error) {
                            view.showToast("Error");
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions thrown while starting the request. Asynchronous failures
                    // arrive through onError and show the same toast.
                    view.showToast("Error");
                }
            } else {
                view.initViewAdapters(airportAirlineTerminal);
            }
        }
    }

    /**
     * Empty strings count as set. A typed airline saved with an empty name therefore still passes
     * this check.
     */
    private boolean isAirportFieldsCorrect() {
        return address != null
                && address.getAirport() != null
                && address.getAirline() != null
                && address.getAirlineCd() != null
                && address.getFlight() != null;
    }

}
