/*
 * Shows a radio list of the visible car classes. Each is labelled with its translated description,
 * plus the price when the reservation's price map has one for it. Choosing a class swaps in a
 * MiscChargeOptionsFragment for that class, and that fragment edits the shared miscCharges list.
 * OK dismisses and passes the chosen class and the passenger and luggage numbers to the callback.
 * Cancelling reaches Callback.onCancel.
 */
package com.sellarel.jlimomapprototype.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.fragment.misccharge.MiscChargeOptionsFragment;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.view.TrRadioButton;
import com.sellarel.ws.obj.Ws_MiscCharge;
import com.sellarel.ws.obj.car.Ws_CarPrice;

import java.util.List;
import java.util.Locale;

/**
 * The car class of a booking, each with its price when one is known, the extras the chosen class
 * offers and, when the company asks, the passengers and luggage.
 */
public class CarClassDlg_v2 extends DialogFragment {

    public static final String TAG = "CarClassDlg_v2";

    public interface Callback {
        void onOk(CarClassObj carClassObj, int passengers, int luggage);

        void onCancel();
    }

    private final List<CarClassObj> carClasses;
    private final Reservation reservation;
    private final List<Ws_MiscCharge> miscCharges;
    private final boolean askPassengersAndLuggage;
    private final Callback callback;
    /**
     * Stays null until a shown class is added, and remains null if no class is shown.
     */
    private CarClassObj chosen;

    /** The extras chosen on the dialog's page go into miscCharges as they are picked. */
    public CarClassDlg_v2(List<CarClassObj> carClasses, Reservation reservation, List<Ws_MiscCharge> miscCharges,
                          boolean askPassengersAndLuggage, Callback callback) {
        this.carClasses = carClasses;
        this.reservation = reservation;
        this.miscCharges = miscCharges;
        this.askPassengersAndLuggage = askPassengersAndLuggage;
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_car_class, container, false);
        RadioGroup list = root.findViewById(R.id.car_class_dlg_list);
        for (CarClassObj carClass : carClasses) {
            if (!carClass.isShow()) {
                continue;
            }
            // The price is looked up by car class id. With a price of 85.5 the label is the
            // description, two spaces and "$85.50", with the decimal mark of the default locale.
            // With no entry, no price is shown.
            Ws_CarPrice price = reservation.getCarPriceMap().get(carClass.getCarClass().getCarClassId());
            TrRadioButton button = new TrRadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(StringUtils.getTranslation(getContext(), carClass.getCarClass().getCarClassDesc())
                    + (price == null ? "" : String.format(Locale.getDefault(), "  $%.2f", price.getPrice())));
            // The radios end their check animation at once, so the one unchecked is not left drawn checked.
            button.setOnClickListener(v -> { list.jumpDrawablesToCurrentState(); choose(carClass); });
            list.addView(button);
            // The first shown class is checked, then a later class equal to the reservation's
            // takes over. The button is already in the group, so checking it unchecks the previous
            // one. For example, with A, B and C shown and B booked, A is checked, then B, and
            // chosen ends as B.
            if (chosen == null || carClass.equals(reservation.getCarClass())) {
                button.setChecked(true);
                chosen = carClass;
            }
        }
        EditText passengers = root.findViewById(R.id.car_class_dlg_passengers);
        EditText luggage = root.findViewById(R.id.car_class_dlg_luggage);
        passengers.setText(String.valueOf(reservation.getPassengers()));
        luggage.setText(String.valueOf(reservation.getLuggage()));
        // The count fields are filled and read on OK even while hidden, so in that case the
        // reservation's counts pass through unchanged.
        root.findViewById(R.id.car_class_dlg_counts).setVisibility(askPassengersAndLuggage ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.car_class_dlg_ok).setOnClickListener(v -> {
            // The dialog is dismissed first, then the callback is told.
            dismiss();
            callback.onOk(chosen, number(passengers), number(luggage));
        });
        // cancel(), unlike dismiss(), runs onCancel, which tells the callback.
        root.findViewById(R.id.car_class_dlg_cancel).setOnClickListener(v -> getDialog().cancel());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The preselected class's extras page is added here, once the view returned above holds
        // the container that the child transaction replaces into.
        if (chosen != null) {
            choose(chosen);
        }
    }

    /**
     * Blank text reads as 0 and " 3 " as 3. Other non-numeric text makes parseInt throw
     * NumberFormatException.
     */
    private static int number(EditText field) {
        String text = field.getText().toString().trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /** The extras page follows the chosen class. */
    private void choose(CarClassObj carClass) {
        // A new page is built on each choice, and commitNow places it at once. That page drops
        // from miscCharges any extra the new class does not offer.
        chosen = carClass;
        MiscChargeOptionsFragment page = new MiscChargeOptionsFragment();
        page.setMiscCharges(carClass.getCarClass(), miscCharges);
        getChildFragmentManager().beginTransaction().replace(R.id.car_class_dlg_misc_charges, page).commitNow();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        callback.onCancel();
    }
}
