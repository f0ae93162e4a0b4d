/*
 * Collects flight details for an airport address and hands the address back through the callback.
 * The dialog is a passive view: it finds its widgets and wires checks, clicks and dismissal to an
 * AirportInfoPresenter. The presenter reads the fields and pushes text, adapters and visibility
 * back through the IAirportInfoDialog methods. saveAndClose gives the address to the callback and
 * dismisses, while onAirportFieldsNotSet reports a failure instead.
 */
package com.sellarel.jlimomapprototype.dialog.AirportInfoDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.view.addressbar.Callback;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_Airline;
import com.sellarel.ws.obj.airport.Ws_AirportAirlineTerminal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Flight details of an airport address: airline, flight number, terminal, comment and where the
 * driver meets the rider. The address with them goes to the callback.
 */
public class AirportInfoDialog extends AppCompatDialog implements IAirportInfoDialog {

    private final IAirportInfoPresenter presenter;
    private final Callback<Ws_Address> callback;
    private final TextView title;
    private final AutoCompleteTextView airline;
    private final EditText flight;
    private final AutoCompleteTextView terminal;
    private final EditText comment;
    private final RadioGroup pickUpChoice;

    public AirportInfoDialog(Context context, Ws_Address address, Date reservationDate, boolean isPickUp, Callback<Ws_Address> callback) {
        super(context);
        this.callback = callback;
        // The layout must be set before any findViewById, which finds nothing until then. The
        // window then spans the screen width and wraps its height.
        setContentView(R.layout.dialog_airport_info);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title = findViewById(R.id.airport_dialog_title);
        airline = findViewById(R.id.airport_dialog_airline);
        flight = findViewById(R.id.airport_dialog_flight);
        terminal = findViewById(R.id.airport_dialog_terminal);
        comment = findViewById(R.id.airport_dialog_comment);
        pickUpChoice = findViewById(R.id.airport_dialog_pickup_type);
        // The three radio ids and their labels are matched by index, and each label is translated.
        int[] choices = {R.id.airport_dialog_outside, R.id.airport_dialog_inside, R.id.airport_dialog_track};
        String[] names = {"Outside", "Inside", "Track"};
        for (int i = 0; i < choices.length; i++) {
            ((TextView) findViewById(choices[i])).setText(tr(names[i]));
        }
        // The presenter is created after the widgets are found, because the calls below make it
        // read and fill them.
        presenter = new AirportInfoPresenter(this);
        // The checked id becomes 0 for outside, 1 for inside and 2 for anything else. Checking the
        // track button gives 2, and so does clearing the group (id -1).
        pickUpChoice.setOnCheckedChangeListener((group, id) -> presenter.setInsidePickup(id == choices[0] ? 0 : id == choices[1] ? 1 : 2));
        airline.setOnItemClickListener((parent, view, position, id) -> presenter.showFlightNumberOptions());
        findViewById(R.id.airport_dialog_ok).setOnClickListener(v -> presenter.okButtonClicked());
        // Every dismissal reaches the presenter, including the dismiss inside saveAndClose.
        setOnDismissListener(d -> presenter.onDismiss());
        presenter.setInputAddress(address);
        presenter.setReservationDate(reservationDate);
        presenter.fillDialogInfo();
        // The inside/outside choice is offered only for a pick-up, and only when the app's init
        // parameters enable meet-and-greet.
        presenter.showOutsideInsideSelector(isPickUp && AppState.getInitParameters(context).isMeetAndGreetEnabled());
        presenter.showOutsideTrackSelector();
    }

    /**
     * Translates the phrase through StringUtils, passing args for any placeholders.
     */
    private String tr(String phrase, Object... args) {
        return StringUtils.getTranslation(getContext(), phrase, args);
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public String getAirlineTrimText() {
        // The Trim getters remove surrounding spaces, so a field holding only spaces reads as
        // empty.
        return airline.getText().toString().trim();
    }

    @Override
    public String getFlightNumberTrim() {
        return flight.getText().toString().trim();
    }

    @Override
    public String getTerminalTextTrim() {
        return terminal.getText().toString().trim();
    }

    @Override
    public String getCommentText() {
        // The comment is passed on untrimmed.
        return comment.getText().toString();
    }

    @Override
    public void showToast(String message) {
        // The message is a phrase key and is translated before display.
        Toast.makeText(getContext(), tr(message), Toast.LENGTH_SHORT).show();
    }

    /** "Yes" keeps the details as they are; "No" goes back to them. */
    @Override
    public void showWarningDialog(String message) {
        // Yes asks the presenter to save and close. No only resets the title and leaves this
        // dialog open.
        new AlertDialog.Builder(getContext()).setMessage(tr(message))
                .setPositiveButton(tr("Yes"), (d, w) -> presenter.saveAndClose())
                .setNegativeButton(tr("No"), (d, w) -> presenter.setFormattedTitle())
                .show();
    }

    @Override
    public void setFormattedTitle(String format, boolean verifying, Object... args) {
        title.setText(tr(format, args));
    }

    @Override
    public void setTerminalString(String text) {
        terminal.setText(text);
    }

    @Override
    public void setAirlineString(String text) {
        airline.setText(text);
    }

    @Override
    public void setFlightNumberString(String text) {
        flight.setText(text);
    }

    @Override
    public void setCommentString(String text) {
        comment.setText(text);
    }

    @Override
    public void showTerminalOptions(ArrayAdapter adapter) {
        terminal.setAdapter(adapter);
    }

    /** The airport's airlines are offered as "CODE - Name". */
    @Override
    public void initViewAdapters(Ws_AirportAirlineTerminal airportAirlineTerminal) {
        // A null airline list gives an empty dropdown. For example, an airline with code AB and
        // name Alpha is listed as "AB - Alpha".
        List<String> names = new ArrayList<>();
        if (airportAirlineTerminal.getAirlines() != null) {
            for (Ws_Airline a : airportAirlineTerminal.getAirlines()) {
                names.add(a.getAirlineCd() + " - " + a.getAirlineNme());
            }
        }
        airline.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, names));
    }

    /**
     * Uses the flight field's window token, which belongs to this dialog's window.
     */
    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(flight.getWindowToken(), 0);
    }

    @Override
    public void saveAndClose(Ws_Address address) {
        // The callback receives the address before dismiss is called. dismiss then fires the
        // dismiss listener, so presenter.onDismiss runs after the success callback.
        callback.onSuccess(address);
        dismiss();
    }

    @Override
    public void onAirportFieldsNotSet() {
        // Reports the failure but leaves the dialog open.
        callback.onFailure(new IllegalStateException("Airport fields not set"));
    }

    @Override
    public void showInsideOutsideSwitch(boolean show) {
        pickUpChoice.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showTrackOption(boolean show) {
        findViewById(R.id.airport_dialog_track).setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
