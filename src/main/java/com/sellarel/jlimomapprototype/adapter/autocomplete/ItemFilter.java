/*
 * Narrows the adapter's full row list for an autocomplete field. performFiltering, which Filter
 * runs off the main thread, builds a new list while it holds the adapter's lock. publishResults
 * then hands that list back to the adapter through setFilteredData.
 */
package com.sellarel.jlimomapprototype.adapter.autocomplete;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the rows whose text holds the query; rows found by a server search (ALL, STORED, OSM)
 * already match it and are kept as they are.
 */
public class ItemFilter extends Filter {

    /** Where a row comes from. */
    public enum FilterType { AIRPORT, JLIMO, STORED, OSM, ALL, RECENT }

    private final SearchAutocompleteAdapter adapter;

    public ItemFilter(SearchAutocompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint becomes an empty query. The query is trimmed and lower-cased in
        // Locale.US, so " JFK " becomes "jfk".
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.US);
        List<SearchAdapterItemWrapper> found = new ArrayList<>();
        // Locking on the adapter keeps code that also synchronizes on it from changing the full
        // list during the loop.
        synchronized (adapter) {
            for (SearchAdapterItemWrapper item : adapter.getFullData()) {
                FilterType type = item.getFilterType();
                // Airport rows match on their toString, recent rows on their light address, and
                // all other rows on their display string.
                String text = type == FilterType.AIRPORT ? item.getAirportInfo().toString()
                        : type == FilterType.RECENT ? item.getRecentAddress().getLightAddress() : item.getDisplayString();
                // An empty query keeps only the ALL, STORED and OSM rows. With the query "main", a
                // RECENT row whose text is "Main St" is kept.
                if (type == FilterType.ALL || type == FilterType.STORED || type == FilterType.OSM
                        || (!query.isEmpty() && text != null && text.toLowerCase(Locale.US).contains(query))) {
                    found.add(item);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setFilteredData((List<SearchAdapterItemWrapper>) results.values);
    }
}
