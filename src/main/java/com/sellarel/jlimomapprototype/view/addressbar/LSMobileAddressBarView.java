/*
 * Shows the pick-up and drop-off rows with a suggestion list under them, and turns the rider's
 * typing into a picked address. Tapping a row starts an editing session with a new session id, a
 * key count and a start time. Each text change filters the local rows at once (airports and recent
 * addresses, loaded on attach) and starts two background searches, Google Places autocomplete and
 * the company's place service. A search's rows replace that source's rows only while its text is
 * still the current query and a row is still being edited. LSMobileAddressBarViewItemClick handles
 * picks through the package-private fields and methods, and applyResult ends the session, stores
 * the address and informs the listener.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.adapter.autocomplete.ItemFilter;
import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAdapterItemWrapper;
import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAutocompleteAdapter;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.remote.SellarelApi;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.dialog.AirportInfoDialog.AirportInfoDialog;
import com.sellarel.jlimomapprototype.utils.AirportUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.address.OsmUtils;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.jlimomapprototype.utils.reservation.ReservationUtils;
import com.sellarel.api.obj.geo.Address;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;
import com.sellarel.ws.obj.job.Ws_JobObj;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The address bar: the pick-up and drop-off rows; tapping one lets the rider type and pick from
 * recent addresses, airports, the server's stored places and the Google places search.
 */
public class LSMobileAddressBarView extends LinearLayout implements ILSMobileAddressBarView, AddressItemView.LSAddressItemTextChange {

    /**
     * Tag passed to Logger when a search fails.
     */
    public static final String TAG = "LSMobileAddressBarView";

    /** What the bar asks of its screen. */
    public interface MobileAddressBarListener {
        void askBuildingNumber(Ws_Address address, boolean mandatory, Callback<Ws_Address> callback);

        void onAddressChanged(Ws_Address address, boolean isPickUp);

        /** A Google place was taken: the session's typing, for the company's usage log. */
        void onAutocompleteLogReady(String sessionId, int count_keys, int char_count, long startTime, String addrStr, String placeId, String streetNum);
    }

    /**
     * Holds the rows of each source under its FilterType; replaceData swaps one source's rows and
     * leaves the others in place.
     */
    final SearchAutocompleteAdapter searchAutoCompleteAdapter;
    MobileAddressBarListener mobileAddressBarListener;
    /**
     * Descriptions from the latest Google autocomplete response, in response order; emptied and
     * refilled on every response that arrives.
     */
    final List<String> mostRecentGoogleAddresses = new ArrayList<>();
    /**
     * A new random UUID for each editing session; sent as the Places session token and passed to
     * the usage log.
     */
    String sessionId;
    /**
     * When non-null at applyResult time, the pick is reported to onAutocompleteLogReady;
     * applyResult resets it to null after every result.
     */
    String logPlaceId;
    final SellarelApiService sellarelApiService = SellarelApi.create();
    /**
     * Holds both searches of each keystroke; cleared on detach, which disposes searches still
     * running.
     */
    final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final AddressItemView pickUpItem;
    private final AddressItemView dropOffItem;
    private final ListView suggestions;
    private final View progress;
    /**
     * Runs on the main thread, so the job-list callback can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The row under edit; null means the map is picking the address (see isStateEditMap).
     */
    private AddressItemView editing;
    private String query = "";
    /**
     * Text-change events in the current session, deletions included; reset by startEditing.
     */
    private int keyCount;
    /**
     * Session start in epoch milliseconds, reported to the usage log.
     */
    private long editStart;

    public LSMobileAddressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_address_bar, this, true);
        pickUpItem = findViewById(R.id.address_bar_pick_up);
        dropOffItem = findViewById(R.id.address_bar_drop_off);
        suggestions = findViewById(R.id.address_bar_suggestions);
        progress = findViewById(R.id.address_bar_progress);
        // Both rows report text changes to this view and open an editing session when clicked.
        for (AddressItemView item : new AddressItemView[]{pickUpItem, dropOffItem}) {
            item.setTextEditingCallback(this);
            item.setOnClickListener(v -> startEditing(item));
        }
        searchAutoCompleteAdapter = new SearchAutocompleteAdapter(context, new ArrayList<>(), this::showSuggestions);
        suggestions.setAdapter(searchAutoCompleteAdapter);
        suggestions.setOnItemClickListener(new LSMobileAddressBarViewItemClick(this));
    }

    private void showSuggestions() {
        searchAutoCompleteAdapter.notifyDataSetChanged();
        // The list shows only while a row is edited and has at least one row; with 0 rows it is
        // hidden.
        suggestions.setVisibility(editing != null && searchAutoCompleteAdapter.getCount() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void setMobileAddressBarListener(MobileAddressBarListener listener) {
        mobileAddressBarListener = listener;
    }

    /** Loads the airports and the rider's recent addresses for the suggestions. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AirportUtils.getAirports(getContext(), airports -> {
            List<SearchAdapterItemWrapper> rows = new ArrayList<>();
            for (Ws_AirportInfo airport : airports) {
                rows.add(new SearchAdapterItemWrapper(airport));
            }
            // Airports become the AIRPORT rows, replacing any earlier ones.
            searchAutoCompleteAdapter.replaceData(ItemFilter.FilterType.AIRPORT, rows);
        });
        Ws_Profile profile = AppState.getCurrentProfile(getContext());
        if (profile != null) {
            // Skipped with no signed-in profile; the job-list result is posted to the main thread
            // before it updates the adapter.
            ReservationUtils.getJobList(getContext(), profile.getCustId(), 10, null, false, (ok, complete, list) -> handler.post(() -> {
                // Keyed by display string, so an address found in several jobs gives one row, kept
                // at its first position but holding the last job's copy.
                Map<String, SearchAdapterItemWrapper> rows = new LinkedHashMap<>();
                // A failed lookup iterates an empty list, which clears the RECENT rows.
                for (Ws_JobObj job : ok ? list.getJobList() : new ArrayList<Ws_JobObj>()) {
                    for (Ws_Address address : job.getAddrList()) {
                        rows.put(address.getDisplayString(), new SearchAdapterItemWrapper(ItemFilter.FilterType.RECENT, address));
                    }
                }
                searchAutoCompleteAdapter.replaceData(ItemFilter.FilterType.RECENT, new ArrayList<>(rows.values()));
            }));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        compositeDisposable.clear();
        super.onDetachedFromWindow();
    }

    private void startEditing(AddressItemView item) {
        // Switching rows closes the earlier session before the new one starts.
        if (editing != null) {
            stopEditing();
        }
        editing = item;
        sessionId = UUID.randomUUID().toString();
        keyCount = 0;
        editStart = System.currentTimeMillis();
        item.setEditable();
    }

    private void stopEditing() {
        suggestions.setVisibility(GONE);
        editing.removeFocus();
        editing.setNotEditable();
        // Puts the row's own stored address back into it as it leaves edit mode.
        editing.setAddress(editing.getAddress(), true);
        editing = null;
    }

    AddressItemView.AddressItemType getCurrentItemType() {
        // Reports the pick-up type while no row is edited.
        return editing == null ? AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM : editing.getType();
    }

    void showExternalProgress(boolean show) {
        progress.setVisibility(show ? VISIBLE : GONE);
    }

    /** The picked address goes into the row being edited, and to the screen. */
    void applyResult(Ws_Address address) {
        showExternalProgress(false);
        // With no row under edit, the result goes to the pick-up row.
        AddressItemView item = editing == null ? pickUpItem : editing;
        if (editing != null) {
            stopEditing();
        }
        item.setAddress(address, true);
        if (mobileAddressBarListener != null) {
            // isPickUp is true only when the updated row is the pick-up row, compared by identity.
            mobileAddressBarListener.onAddressChanged(address, item == pickUpItem);
            if (logPlaceId != null) {
                // Reports the session's key count, the trimmed query length and the start time,
                // with the picked place id and building.
                mobileAddressBarListener.onAutocompleteLogReady(sessionId, keyCount, query.length(), editStart,
                        address.getDisplayString(), logPlaceId, address.getBuilding());
            }
        }
        // Cleared so the next pick is logged only if a place id is set again.
        logPlaceId = null;
    }

    /** An airport, named as its text, takes its flight details first; closing the dialog without them keeps the bare airport. */
    void airportOnSuccess(Ws_AirportInfo airport, Ws_Address address, boolean isPickUp) {
        showExternalProgress(false);
        // The address's text becomes the airport's name before the dialog opens.
        address.setAddress(airport.getName());
        new AirportInfoDialog(getContext(), address, null, isPickUp, new Callback<Ws_Address>() {
            @Override
            public void onSuccess(Ws_Address result) {
                applyResult(result);
            }

            @Override
            public void onFailure(Exception e) {
                applyResult(address);
            }
        }).show();
    }

    /** Geocodes the texts one after another; those not found are left out. */
    void getAllAddressesFromGoogleGeocoder(List<String> texts, Callback<List<Ws_Address>> callback) {
        // Copies the list so later changes by the caller don't alter the run, then starts at index
        // 0.
        geocodeFrom(new ArrayList<>(texts), 0, new ArrayList<>(), callback);
    }

    /**
     * Each lookup starts only after the previous one ends, so results keep the order of texts;
     * when i reaches the size, the collected list is returned. With ["A", "B", "C"] and B not
     * found, the callback gets [address of A, address of C]; an empty list returns an empty result
     * at once.
     */
    private void geocodeFrom(List<String> texts, int i, List<Ws_Address> found, Callback<List<Ws_Address>> callback) {
        if (i == texts.size()) {
            callback.onSuccess(found);
            return;
        }
        new GeocoderTask(getContext(), texts.get(i), GeocoderTask.GeocoderType.BY_STR, new GeocoderTask.Callback() {
            @Override
            public void onSuccess(Ws_Address address) {
                found.add(address);
                geocodeFrom(texts, i + 1, found, callback);
            }

            @Override
            public void onError(String error) {
                geocodeFrom(texts, i + 1, found, callback);
            }
        }).execute();
    }

    /** Lets the rider pick one of the addresses. */
    void showAddresses(List<Ws_Address> addresses, boolean cancelable, Callback<Ws_Address> callback) {
        // Texts stay in the same order as addresses, so the dialog's index picks the matching
        // address.
        String[] texts = new String[addresses.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = addresses.get(i).getDisplayString();
        }
        // When cancelable is false the rider must pick; cancelling a cancelable dialog calls
        // neither callback method.
        new AlertDialog.Builder(getContext()).setCancelable(cancelable)
                .setItems(texts, (d, which) -> callback.onSuccess(addresses.get(which))).show();
    }

    @Override
    public void onRightIconButtonPressed(AddressItemView sender, boolean hasFocus) {
    }

    /** Filters the local rows at once and asks the places searches for the text. */
    @Override
    public void onTextInAddressBarChange(AddressItemView sender, String text) {
        // The query is trimmed, so "  Main " searches "Main"; every change counts toward keyCount.
        query = text.trim();
        keyCount++;
        // Empty text hides the list and starts no search.
        if (query.isEmpty()) {
            suggestions.setVisibility(GONE);
            return;
        }
        searchAutoCompleteAdapter.setHighlightString(query);
        // Local rows are filtered at once, before any remote answer.
        searchAutoCompleteAdapter.getFilter().filter(query);
        // The text asked is kept so showFound can drop answers to older text.
        String asked = query, key = AppState.getInitParameters(getContext()).getGooglePlacesKey();
        // Runs the autocomplete request on an IO thread with the URL-encoded text and this
        // session's token, and handles the predictions on the main thread.
        compositeDisposable.add(Observable.fromCallable(() -> GeocoderTask.get("/maps/api/place/autocomplete/json?input="
                + URLEncoder.encode(asked, "UTF-8") + "&sessiontoken=" + sessionId, key).optJSONArray("predictions"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    List<SearchAdapterItemWrapper> rows = new ArrayList<>();
                    mostRecentGoogleAddresses.clear();
                    for (int i = 0; i < found.length(); i++) {
                        String description = found.getJSONObject(i).getString("description");
                        mostRecentGoogleAddresses.add(description);
                        // Each prediction yields its description and its place_id.
                        rows.add(new SearchAdapterItemWrapper(description, found.getJSONObject(i).getString("place_id")));
                    }
                    // Google rows are stored under the ALL type.
                    showFound(asked, ItemFilter.FilterType.ALL, rows);
                }, e -> Logger.print(TAG, "places search failed: " + e.getMessage())));
        // The company's place search, converted to Ws_Address rows through OsmUtils and stored
        // under STORED.
        compositeDisposable.add(sellarelApiService.fetchPlaces(asked, AppState.getInitParameters(getContext()).getSellarelGeoApiKey(), null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    List<SearchAdapterItemWrapper> rows = new ArrayList<>();
                    for (Address place : found) {
                        rows.add(new SearchAdapterItemWrapper(ItemFilter.FilterType.STORED, OsmUtils.addressToWsAddress(place)));
                    }
                    showFound(asked, ItemFilter.FilterType.STORED, rows);
                }, e -> Logger.print(TAG, "stored places failed: " + e.getMessage())));
    }

    /** Rows of a search still wanted replace that source's rows. */
    private void showFound(String asked, ItemFilter.FilterType type, List<SearchAdapterItemWrapper> rows) {
        // An answer to old text is dropped: if "Main" is answered after the rider typed "Main S",
        // query is "Main S" and nothing changes; answers after editing ends are dropped too.
        if (asked.equals(query) && editing != null) {
            searchAutoCompleteAdapter.replaceData(type, rows);
            // Filters again so the new rows go through the current query.
            searchAutoCompleteAdapter.getFilter().filter(query);
        }
    }

    @Override
    public void onStartEditingAddressBar(AddressItemView sender) {
    }

    @Override
    public void onTextStopEditingInAddressBar(AddressItemView sender) {
    }

    @Override
    public Ws_Address getPickUpAddress() {
        return pickUpItem.getAddress();
    }

    @Override
    public void setPickUpAddress(Ws_Address address) {
        pickUpItem.setAddress(address, true);
    }

    @Override
    public Ws_Address getDropOffAddress() {
        return dropOffItem.getAddress();
    }

    @Override
    public void setDropOffAddress(Ws_Address address) {
        dropOffItem.setAddress(address, true);
    }

    @Override
    public boolean isStateEditMap() {
        return editing == null;
    }

    @Override
    public boolean isEditPickUpAddressItem() {
        return getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM;
    }
}
