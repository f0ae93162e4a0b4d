/*
 * Supplies address-search suggestion rows to an Android list. The full list lives in dataList and
 * the shown rows in filteredList, and both start as the same list object. Filter results are
 * installed through setFilteredData, which swaps the shown list and then notifies the
 * FilterListener. replaceData replaces every item of one filter type in the full list and re-sorts
 * it by type. getView picks an icon and text per filter type, shortens long comma-separated text
 * and bolds the text matched by the highlight string.
 */
package com.sellarel.jlimomapprototype.adapter.autocomplete;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.view.IconView;
import com.sellarel.jlimomapprototype.view.TrTextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SearchAutocompleteAdapter extends BaseAdapter implements Filterable {

    public final static String TAG = "com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAutocompleteAdapter";

    private final Context context;
    private LayoutInflater inflater;
    /**
     * dataList holds every suggestion and filteredList the rows that getCount, getItem and getView
     * use. The constructor and setData point both at the same list object, so until
     * setFilteredData assigns a different list, changes to one show through the other.
     */
    private List<SearchAdapterItemWrapper> dataList, filteredList;
    /**
     * Built once with a reference to this adapter; getFilter always returns this same instance.
     */
    private ItemFilter filter = new ItemFilter(this);
    private final FilterListener filterListener;
    /**
     * Null means no highlighting; setHighlightString stores null for an empty string.
     */
    private String highLightStr = null;
    /**
     * Read only in the constructor, so an existing adapter does not pick up a later change to the
     * device debug setting.
     */
    private boolean isDebug = false;
    private static final String DEBUG_JLIMO_DB_ICON = "addr_location_debug.png";

    public interface FilterListener {
        void onFiltered();
    }

    public SearchAutocompleteAdapter(Context context, List<SearchAdapterItemWrapper> data, FilterListener filterListener) {

        this.context = context;
        this.dataList = data;
        this.filteredList = data;
        // A null listener is replaced by the no-op SimpleFilterListener, so setFilteredData can
        // call onFiltered without a null check.
        this.filterListener = filterListener == null ? new SimpleFilterListener() : filterListener;
        inflater = LayoutInflater.from(getContext());
        isDebug = DeviceUtils.isDebugModeOn(context);

    }

    /**
     * Stored as the row's tag so a recycled row reuses its two child views without calling
     * findViewById again.
     */
    private class ViewHolder {

        public IconView liAddrSearchIV;
        public TrTextView liAddrSearchBuildingStreetTV;

        public ViewHolder(IconView liAddrSearchIV, TrTextView liAddrSearchBuildingStreetTV) {
            this.liAddrSearchIV = liAddrSearchIV;
            this.liAddrSearchBuildingStreetTV = liAddrSearchBuildingStreetTV;

        }
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows rather than failing.
        return filteredList == null ? 0 : filteredList.size();
    }

    @Override
    public SearchAdapterItemWrapper getItem(int position) {
        return filteredList == null ? null : filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes whenever filtering or sorting moves an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IconView liAddrSearchIV;
        TrTextView liAddrSearchBuildingStreetTV;

        // A null convertView means no row is available for reuse, so one is inflated and given a
        // ViewHolder. Otherwise the holder attached here earlier supplies the child views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_addr_search_layout, null);
            liAddrSearchIV = (IconView) convertView.findViewById(R.id.li_addr_search_IV);
            liAddrSearchBuildingStreetTV = (TrTextView) convertView.findViewById(R.id.li_addr_search_building_street_TV);
            convertView.setTag(new ViewHolder(liAddrSearchIV, liAddrSearchBuildingStreetTV));
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            liAddrSearchIV = viewHolder.liAddrSearchIV;
            liAddrSearchBuildingStreetTV = viewHolder.liAddrSearchBuildingStreetTV;
        }

        // This default icon is set before the switch, so the default branch, which sets no icon of
        // its own, still shows it.
        String iconPath = "addr_location.png";

        liAddrSearchIV.setIcon(iconPath);
        SearchAdapterItemWrapper item = getItem(position);

        String addrDisplayStr;

        switch (item.getFilterType()) {
            case JLIMO: {
                addrDisplayStr = item.getAddrString();
                // In debug mode, JLIMO rows show the debug icon instead of the plain address icon.
                iconPath = isDebug ? DEBUG_JLIMO_DB_ICON : "addr_location.png";
                liAddrSearchIV.setIcon(iconPath);
            }
            break;
            case AIRPORT: {
                liAddrSearchIV.setIcon("airport.png");
                // Builds "code, name" and appends ", town" only when a town is present, so a
                // missing town leaves no trailing comma.
                addrDisplayStr = item.getAirportInfo().getCode() + ", " + item.getAirportInfo().getName() + (item.getAirportInfo().getTown() == null ? "" : ", " + item.getAirportInfo().getTown());
            }
            break;
            case STORED: {
                iconPath = "stored_addr.png";
                liAddrSearchIV.setIcon(iconPath);
                addrDisplayStr = item.getDisplayString();
            }
            break;
            case ALL: {
                addrDisplayStr = item.getDisplayString();
                iconPath = "addr_location.png";
                liAddrSearchIV.setIcon(iconPath);
            }
            break;

            case RECENT: {
                addrDisplayStr = item.getRecentAddress().getLightAddress();
                iconPath = "recent.png";
                liAddrSearchIV.setIcon(iconPath);
            }
            break;

            case OSM: {
                addrDisplayStr = item.getDisplayString();
                iconPath = "addr_location.png";
                liAddrSearchIV.setIcon(iconPath);
            }
            break;


            default:
                // Unknown types show empty text; the split below then yields one empty part, and
                // no trimming happens.
                addrDisplayStr = "";
        }

        // Text with five or more ", "-separated parts keeps all but the last three. Six parts "a,
        // b, c, d, e, f" give "a, b, c", and five parts give only "a, b". Four or fewer parts are
        // left whole, because length minus 4 is then not above zero.
        String[] substr = addrDisplayStr.split(", ");
        if (substr.length - 4 > 0) {
            addrDisplayStr = ""; // drop the trailing three parts

            for (int i = 0; i <= substr.length - 4; i++) {
                addrDisplayStr = addrDisplayStr + (i == 0 ? "" : ", ") + substr[i];

            }
        }

        boolean foundHighlightStr = false;
        if (highLightStr != null) {

            // Both sides are lowercased, so the match ignores case.
            int indexOfMatch = addrDisplayStr.toLowerCase(Locale.US).indexOf(highLightStr.trim().toLowerCase(Locale.US));

            // The length comes from the trimmed highlight, so the substring below takes the match
            // in the display text's own casing. For example, "Main Street" with highlight " main "
            // matches at index 0, takes "Main" and yields "<font color='black'><b>Main</b></font>
            // Street".
            int matchStrLength = highLightStr.trim().length();

            if (indexOfMatch != -1) {
                String foundStr = addrDisplayStr.substring(indexOfMatch, indexOfMatch + matchStrLength);
                // String.replace wraps every occurrence of foundStr in this exact casing, not only
                // the one found at indexOfMatch.
                addrDisplayStr = addrDisplayStr.replace(foundStr, "<font color='black'><b>" + foundStr + "</b></font>");
                foundHighlightStr = true;
            }

        }

        // HTML is parsed only when markup was added; the styled text is shown as it is.
        if (foundHighlightStr) {
            liAddrSearchBuildingStreetTV.setText(Html.fromHtml(addrDisplayStr));
        } else {
            liAddrSearchBuildingStreetTV.setTrText(addrDisplayStr);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Both lists now point at the new list, which drops any filtered view. This method does not
     * call notifyDataSetChanged. It shares the adapter's lock with setFilteredData and
     * replaceData, but getView takes no lock.
     */
    public synchronized void setData(List<SearchAdapterItemWrapper> data) {
        dataList = data;
        filteredList = data;
    }

    public void setHighlightString(String highLightStr) {
        // The argument must be non-null, since equals is called on it.
        if (highLightStr.equals("")) this.highLightStr = null;
        else this.highLightStr = highLightStr;
    }

    /**
     * Returns the field itself, which replaceData and sorting change in place.
     */
    public List<SearchAdapterItemWrapper> getFullData() {
        return dataList;
    }

    public synchronized void setFilteredData(List<SearchAdapterItemWrapper> filteredList) {

        // The listener runs right after the swap, on the calling thread; no notifyDataSetChanged
        // happens here.
        this.filteredList = filteredList;
        filterListener.onFiltered();
    }

    /**
     * Refreshes one source's results without touching the others: every item of the given type is
     * removed in place, then additionalData is appended and the list re-sorted. dataList must be
     * mutable and additionalData non-null. If filteredList is the same object, the shown rows
     * change too.
     */
    public synchronized void replaceData(ItemFilter.FilterType mode, List<SearchAdapterItemWrapper> additionalData) {


        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // can throw ConcurrentModificationException.
        Iterator<SearchAdapterItemWrapper> iterator = dataList.iterator();

        while (iterator.hasNext()) {

            if (iterator.next().getFilterType() == mode) {
                iterator.remove();
            }
        }

        for (SearchAdapterItemWrapper item : additionalData) {
            dataList.add(item);
        }


        sortDataList();

    }

    /**
     * Cross-type order is STORED, then RECENT, then JLIMO, then AIRPORT, then ALL, then OSM.
     * Same-type pairs return 0. Collections.sort is stable, so items that compare equal keep their
     * existing order.
     */
    private void sortDataList() {

        // Sorts dataList in place. The comparator looks only at filter types, so rows of one type
        // keep the order they had, including the append order from replaceData.
        Collections.sort(dataList, new Comparator<SearchAdapterItemWrapper>() {

            @Override
            public int compare(SearchAdapterItemWrapper o1, SearchAdapterItemWrapper o2) {

                // OSM rows go after all others, so the order stays a total order.
                if ((o1.getFilterType() == ItemFilter.FilterType.OSM) != (o2.getFilterType() == ItemFilter.FilterType.OSM)) {
                    return o1.getFilterType() == ItemFilter.FilterType.OSM ? 1 : -1;
                }

                // The pairwise rules below place JLIMO after STORED and RECENT but before AIRPORT
                // and ALL.
                if (o1.getFilterType() == ItemFilter.FilterType.JLIMO && o2.getFilterType() == ItemFilter.FilterType.AIRPORT) {
                    return -1 ;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.AIRPORT && o2.getFilterType() == ItemFilter.FilterType.JLIMO) {
                    return 1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.JLIMO && o2.getFilterType() == ItemFilter.FilterType.ALL) {
                    return -1 ;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.ALL && o2.getFilterType() == ItemFilter.FilterType.JLIMO) {
                    return 1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.JLIMO && o2.getFilterType() == ItemFilter.FilterType.RECENT) {
                    return 1;
                }
                if (o1.getFilterType() == ItemFilter.FilterType.RECENT && o2.getFilterType() == ItemFilter.FilterType.JLIMO) {
                    return -1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.STORED && o2.getFilterType() == ItemFilter.FilterType.JLIMO) {
                    return -1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.JLIMO && o2.getFilterType() == ItemFilter.FilterType.STORED) {
                    return 1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.STORED && o2.getFilterType() == ItemFilter.FilterType.AIRPORT) {
                    return -1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.AIRPORT && o2.getFilterType() == ItemFilter.FilterType.STORED) {
                    return 1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.STORED && o2.getFilterType() == ItemFilter.FilterType.ALL) {
                    return -1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.ALL && o2.getFilterType() == ItemFilter.FilterType.STORED) {
                    return 1;
                }


                if (o1.getFilterType() == ItemFilter.FilterType.STORED && o2.getFilterType() == ItemFilter.FilterType.RECENT) {
                    return -1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.RECENT && o2.getFilterType() == ItemFilter.FilterType.STORED) {
                    return 1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.RECENT && o2.getFilterType() == ItemFilter.FilterType.AIRPORT) {
                    return -1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.AIRPORT && o2.getFilterType() == ItemFilter.FilterType.RECENT) {
                    return 1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.RECENT && o2.getFilterType() == ItemFilter.FilterType.ALL) {
                    return -1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.ALL && o2.getFilterType() == ItemFilter.FilterType.RECENT) {
                    return 1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.AIRPORT && o2.getFilterType() == ItemFilter.FilterType.ALL) {
                    return -1;
                }

                if (o1.getFilterType() == ItemFilter.FilterType.ALL && o2.getFilterType() == ItemFilter.FilterType.AIRPORT) {
                    return 1;
                }

                if (o1.getFilterType() == o2.getFilterType() ) {
                }
                // Any pair of types not covered by a rule above also compares equal.
                return 0;
            }

        });

    }

    /**
     * No-op listener that the constructor substitutes when given null.
     */
    public static class SimpleFilterListener implements FilterListener {

        @Override
        public void onFiltered() {

        }


    }
}
