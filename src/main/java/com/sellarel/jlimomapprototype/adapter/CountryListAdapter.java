/*
 * Supplies the rows of a country-code list. getCount and getView read the given list by position,
 * and getItem answers with the numeric dialling code rather than the item itself.
 */
package com.sellarel.jlimomapprototype.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellarel.jlimomapprototype.view.PhoneNumberView;

import java.util.List;

/**
 * Country-code spinner rows ("+1 US"); an item is its dialling code.
 */
public class CountryListAdapter extends BaseAdapter {

    private final Context context;
    private final List<PhoneNumberView.CountryCodeItem> items;

    public CountryListAdapter(Context context, List<PhoneNumberView.CountryCodeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Integer getItem(int position) {
        // Returns the code as an Integer, so code reading the selection through getItem gets the
        // number, such as 44, not the item.
        return items.get(position).getCountryCodeNum();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView; otherwise it makes a bare TextView
        // with no layout.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        PhoneNumberView.CountryCodeItem item = items.get(position);
        // A code above zero shows as a plus, the number, a space and the upper-cased letters, so
        // 44 with "gb" gives "+44 GB". Zero or less gives an empty row.
        view.setText(item.getCountryCodeNum() > 0 ? "+" + item.getCountryCodeNum() + " " + item.getCountryCodeStr().toUpperCase() : "");
        return view;
    }
}
