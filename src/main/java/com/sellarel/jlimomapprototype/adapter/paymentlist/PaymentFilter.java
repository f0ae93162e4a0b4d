/*
 * Narrows the payment list. performFiltering walks the adapter's original data and keeps the
 * matches, and publishResults stores them in the adapter and asks for a redraw.
 */
package com.sellarel.jlimomapprototype.adapter.paymentlist;

import android.widget.Filter;

import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;

import java.util.ArrayList;

/**
 * Keeps the payment rows whose text contains the typed text.
 */
class PaymentFilter extends Filter {

    private final PaymentInfoAdapter adapter;

    PaymentFilter(PaymentInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<PaymentObj> list = new ArrayList<>();
        for (PaymentObj obj : adapter.getOriginalData()) {
            // A null constraint keeps every row. Matching is a case-insensitive substring test, so
            // "visa" keeps "VISA 1234", and an empty string keeps all rows.
            if (constraint == null || obj.getDisplayStr().toLowerCase().contains(constraint.toString().toLowerCase())) {
                list.add(obj);
            }
        }
        FilterResults results = new FilterResults();
        results.values = list;
        results.count = list.size();
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setFilteredData((ArrayList<PaymentObj>) results.values);
        // The data is replaced first, so the redraw reads the filtered list.
        adapter.notifyDataSetChanged();
    }
}
