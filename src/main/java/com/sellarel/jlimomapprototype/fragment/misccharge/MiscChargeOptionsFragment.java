/*
 * Lists the car class's misc charges as rows, each with a count and minus and plus buttons. The
 * counts are recorded in the list passed to setMiscCharges, which the caller shares. Building the
 * view first drops from that list any charge the class does not offer. Each button press then
 * recomputes the count through change, rewrites the charge's entry and shows the new number.
 */
package com.sellarel.jlimomapprototype.fragment.misccharge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.Ws_MiscCharge;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.car.Ws_CarClass;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The extras page of the car-class dialog: each misc charge the car class offers, with its count
 * (0 or 1 for a BOOL charge). The chosen ones, with a count above 0, stand in the given list.
 */
public class MiscChargeOptionsFragment extends Fragment {

    @Inject
    AppLocalDataSource appLocalDataSource;

    private Ws_CarClass carClass;
    private List<Ws_MiscCharge> selected;

    /** The class whose charges show, and the list that takes the chosen ones. */
    public void setMiscCharges(Ws_CarClass carClass, List<Ws_MiscCharge> selected) {
        this.carClass = carClass;
        this.selected = selected;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection comes before super.onAttach, so appLocalDataSource is set before onCreateView
        // uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_misc_charge_options, container, false);
        Map<String, Ws_MiscChargeLkupItem> lookup = new HashMap<>();
        List<Ws_MiscChargeLkupItem> items = appLocalDataSource.fetchMiscChargeList();
        // A null list counts as empty, and when codes repeat the last item wins.
        for (Ws_MiscChargeLkupItem item : items == null ? new ArrayList<Ws_MiscChargeLkupItem>() : items) {
            lookup.put(item.getCode(), item);
        }
        List<Ws_MiscChargeLkupItem> offered = carClass.getMiscChargeList() == null ? new ArrayList<>() : carClass.getMiscChargeList();
        List<String> codes = new ArrayList<>();
        for (Ws_MiscChargeLkupItem item : offered) {
            codes.add(item.getCode());
        }
        // Edits the caller's list in place. For example, with X and Y selected and only Y offered,
        // X is removed.
        selected.removeIf(charge -> !codes.contains(charge.getCode()));
        for (Ws_MiscChargeLkupItem item : offered) {
            // The item's own type comes first, then the lookup's, then INT. For example, a null
            // type whose code the lookup lists as BOOL yields BOOL, and a code the lookup does not
            // list yields INT.
            String type = item.getType() != null ? item.getType() : lookup.containsKey(item.getCode()) ? lookup.get(item.getCode()).getType() : "INT";
            View row = inflater.inflate(R.layout.misc_charge_option_row, root, false);
            ((TrTextView) row.findViewById(R.id.misc_charge_option_name)).setTrText(item.getCode());
            TextView count = row.findViewById(R.id.misc_charge_option_count);
            count.setText(String.valueOf(countOf(item.getCode())));
            row.findViewById(R.id.misc_charge_option_less).setOnClickListener(v -> count.setText(String.valueOf(change(item, type, -1))));
            row.findViewById(R.id.misc_charge_option_more).setOnClickListener(v -> count.setText(String.valueOf(change(item, type, 1))));
            root.addView(row);
        }
        return root;
    }

    /**
     * The first entry with the code wins, and 0 is returned when there is none.
     */
    private int countOf(String code) {
        for (Ws_MiscCharge charge : selected) {
            if (code.equals(charge.getCode())) {
                return charge.getCount();
            }
        }
        return 0;
    }

    /** Adds step to the charge's count, kept from 0 up (to 1 for BOOL); returns the new count. */
    private int change(Ws_MiscChargeLkupItem item, String type, int step) {
        // For example, a BOOL charge at 1 with step +1 gives 2, which is capped to 1. Any charge
        // at 0 with step -1 stays 0.
        int count = Math.max(0, countOf(item.getCode()) + step);
        if ("BOOL".equals(type)) {
            count = Math.min(count, 1);
        }
        // The old entry is removed and a new one appended, so at most one entry remains for this
        // code. A changed charge moves to the end of the list.
        selected.removeIf(charge -> item.getCode().equals(charge.getCode()));
        if (count > 0) {
            selected.add(new Ws_MiscCharge(item.getCode(), item.getIcon(), type, count));
        }
        return count;
    }
}
