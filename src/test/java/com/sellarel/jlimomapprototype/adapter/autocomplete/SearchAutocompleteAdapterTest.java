/*
 * Checks the order in which the autocomplete adapter merges rows from its four sources. Twelve
 * rows are added for each source type, and the test then reads the merged list as runs of equal
 * type.
 */
package com.sellarel.jlimomapprototype.adapter.autocomplete;

import static com.sellarel.jlimomapprototype.adapter.autocomplete.ItemFilter.FilterType.ALL;
import static com.sellarel.jlimomapprototype.adapter.autocomplete.ItemFilter.FilterType.OSM;
import static com.sellarel.jlimomapprototype.adapter.autocomplete.ItemFilter.FilterType.RECENT;
import static com.sellarel.jlimomapprototype.adapter.autocomplete.ItemFilter.FilterType.STORED;
import static org.junit.Assert.assertEquals;

import com.sellarel.ws.obj.Ws_Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchAutocompleteAdapterTest {

    /** OSM rows, equal to every source before the mend, now go after the others, which keep their order. */
    @Test
    public void osmRowsGoAfterTheOtherSources() {
        // Built with an empty starting list and null as the last argument; only replaceData and
        // getFullData are used.
        SearchAutocompleteAdapter adapter = new SearchAutocompleteAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), null);
        // Sources are added in the order ALL, OSM, RECENT, STORED, which differs from the order
        // expected at the end.
        for (ItemFilter.FilterType type : new ItemFilter.FilterType[]{ALL, OSM, RECENT, STORED}) {
            List<SearchAdapterItemWrapper> rows = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                Ws_Address address = new Ws_Address();
                address.setAddress(type + " " + i);
                rows.add(new SearchAdapterItemWrapper(type, address));
            }
            adapter.replaceData(type, rows);
        }
        List<ItemFilter.FilterType> runs = new ArrayList<>();
        for (SearchAdapterItemWrapper row : adapter.getFullData()) {
            // A new entry is recorded only when the type changes, so a source split into several
            // places would appear more than once.
            if (runs.isEmpty() || runs.get(runs.size() - 1) != row.getFilterType()) {
                runs.add(row.getFilterType());
            }
        }
        // Each source must form one unbroken block, in the order STORED, RECENT, ALL, OSM.
        assertEquals(Arrays.asList(STORED, RECENT, ALL, OSM), runs);
    }
}
