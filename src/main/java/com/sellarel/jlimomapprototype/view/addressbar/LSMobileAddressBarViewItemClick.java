/*
 * Turns a tap on an address suggestion into a resolved Ws_Address for the owning address bar, with
 * the path chosen by the tapped item's filter type. Airport and recent items are geocoded only
 * when a stored coordinate is zero, and JLIMO items are used as stored. STORED, OSM and ALL items
 * may go through GeocoderTask or the bar's sellarelApiService, an on-screen list of candidates for
 * non-precise results, or a building-number prompt. Each success ends in the bar's applyResult,
 * except airports with coordinates, which go to airportOnSuccess. All shared state lives on the
 * bar: adapter, progress indicator, logPlaceId, sessionId and compositeDisposable.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import android.view.View;
import android.widget.AdapterView;

import com.sellarel.jlimomapprototype.adapter.autocomplete.ItemFilter;
import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAdapterItemWrapper;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.AddressUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.address.OsmUtils;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Clicking on one of the auto-complete items (list of addresses).
 * All possible autocomplete sources might appear here: Google, Sellarel, OSM. The action depends on the source and mode.
 * After retrieving the Ws_Address we call {@link LSMobileAddressBarView#applyResult(Ws_Address)}
 */
// ====================================================================================================
// onItemClick AUTO COMPLETE ITEM
class LSMobileAddressBarViewItemClick implements AdapterView.OnItemClickListener {

    /**
     * The listener keeps no state of its own; every branch reads the bar's adapter and settings
     * and hands its result back to the bar.
     */
    final LSMobileAddressBarView addressBar;

    /**
     * The bar is kept for the listener's lifetime, and every branch dereferences it without a null
     * check.
     */
    LSMobileAddressBarViewItemClick(LSMobileAddressBarView addressBar) {
        this.addressBar = addressBar;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The position indexes the bar's autocomplete adapter, and each case reads the same item
        // again from the adapter rather than passing it along.
        switch(addressBar.searchAutoCompleteAdapter.getItem(position).getFilterType()){

            // ====================================================================================================
            // AIRPORTS MODE
            case AIRPORT: {
                Ws_AirportInfo ai = addressBar.searchAutoCompleteAdapter.getItem(position).getAirportInfo();
                // A latitude or longitude of exactly 0 counts as missing, so an airport at lat
                // 32.0, lon 0.0 is geocoded rather than used as is; a null airport info matches
                // neither branch and the tap does nothing.
                if (ai != null && (ai.getLatitude() == 0d || ai.getLongitude() == 0d)) {
                    // need to go to geocoder, and wait
                    addressBar.showExternalProgress(true);
                    // The geocoder query is the airport code when present, otherwise the airport
                    // info's toString, and the lookup is by string.
                    new GeocoderTask(addressBar.getContext(),
                            (ai.getCode() != null) ? ai.getCode() : ai.toString(),
                            GeocoderTask.GeocoderType.BY_STR,
                            new GeocoderTask.Callback() {
                                // A geocoded airport goes to applyResult, not to airportOnSuccess
                                // as in the branch with known coordinates.
                                public void onSuccess(Ws_Address retWsAddress) {
                                    addressBar.showExternalProgress(false);
                                    addressBar.applyResult(retWsAddress);
                                }
                                public void onError(String errMsg) {
                                    addressBar.showExternalProgress(false);
                                    Logger.print(LSMobileAddressBarView.TAG, "onItemClick AirportTask on error: "+errMsg );
                                }
                            }).execute();
                } else if (ai != null) {
                    // convert the Airport info into a normal address and return it
                    Logger.print(LSMobileAddressBarView.TAG, "Airport "+ai.getCode() + " has coorinates, using them");
                    // The address is built only from the airport's own fields, so this branch
                    // makes no network call.
                    Ws_Address aiAddr = new Ws_Address();
                    aiAddr.setAirport(ai.getCode());
                    aiAddr.setAreaCode(ai.getAreaCode());
                    aiAddr.setLatLng(ai.getLatitude(),ai.getLongitude());
                    aiAddr.setZoneId(ai.getZoneId());
                    aiAddr.setCity(ai.getTown());
                    // The last argument is true only when the field being edited is the pick-up
                    // address.
                    addressBar.airportOnSuccess(ai, aiAddr, addressBar.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM);
                }
                break;
            }

            // ====================================================================================================
            // JLIMO MODE :
            case JLIMO: {
                // JLIMO suggestions carry a complete address in getRecentAddress; a null one makes
                // the tap a no-op.
                Ws_Address retAddr = addressBar.searchAutoCompleteAdapter.getItem(position).getRecentAddress();
                // AddressUtils decides from the address and the pick-up flag whether a building
                // number is needed; the prompt gets the negated skip-building-number setting, its
                // success reaches applyResult and its failure is only logged.
                if (retAddr != null) {
                    // NO NEED TO CALL GEOCODER
                    if (AddressUtils.isCheckBuildingNumberRequire(addressBar.getContext(), retAddr, addressBar.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM) ) {
                        // Need to ask user to fill the building number

                        addressBar.mobileAddressBarListener.askBuildingNumber(retAddr, !AppState.getInitParameters(addressBar.getContext()).isSkipBuildingNumber(), new Callback<Ws_Address>() {
                            @Override
                            public void onSuccess(Ws_Address retAddr_) {
                                addressBar.applyResult(retAddr_);
                            }

                            @Override
                            public void onFailure(Exception e) {
                                Logger.print(LSMobileAddressBarView.TAG, e.getMessage());
                                e.printStackTrace();
                            }
                        });
                    } else {
                        // No building number is needed, so the stored address is applied as it is.
                        addressBar.applyResult(retAddr);
                    }
                }
                break;
            }

            // ====================================================================================================
            // Sellarel, OSM (with or without using it's API)
            // AKA USE_LIMO_API
            case STORED:
            case OSM: {

                // Only STORED items count as cached; for them the item's display string replaces
                // the recent address's own text before it is applied.
                final boolean isCachedResult = addressBar.searchAutoCompleteAdapter.getItem(position).getFilterType() == ItemFilter.FilterType.STORED;

                final SearchAdapterItemWrapper item = addressBar.searchAutoCompleteAdapter.getItem(position);
                // The OSM address may be null, in which case only the named-recent-address branch
                // below can produce a result.
                Ws_Address retAddr = item.getOsmAddress();

                addressBar.showExternalProgress(true);

                // A recent address with a non-empty place name takes priority over the OSM
                // address, and the break below ends the case before the OSM address is looked at.
                if (item.getRecentAddress()!=null && !StringUtils.isNullOrEmpty(item.getRecentAddress().getNameOfPlace())){
                    // a named recent address is used directly
                    Ws_Address recentAddr = item.getRecentAddress();

                    // No lookup is needed in this branch, so the spinner shown just above is
                    // hidden at once.
                    addressBar.showExternalProgress(false);
                    // The address is applied directly when it is precise or the init parameters
                    // allow skipping the building number; otherwise the prompt is called with
                    // false as its second argument, where the other prompts pass the negated skip
                    // setting.
                    if ((recentAddr != null && recentAddr.isPrecise()) || AppState.getInitParameters(addressBar.getContext()).isSkipBuildingNumber()) {
                        // The display string is overridden only for a STORED item that has one; an
                        // OSM item keeps the recent address's own text.
                        if (item != null && item.getDisplayString() != null && isCachedResult) {
                            recentAddr.setDisplayString(item.getDisplayString());
                        }
                        addressBar.applyResult(recentAddr);
                    } else {
                        addressBar.mobileAddressBarListener.askBuildingNumber(recentAddr, false, new Callback<Ws_Address>() {
                            @Override
                            public void onSuccess(Ws_Address result) {
                                addressBar.applyResult(result);
                            }

                            @Override
                            public void onFailure(Exception e) {
                                Logger.print(LSMobileAddressBarView.TAG, "GeocoderTask on error: " + e.getMessage());
                            }
                        });
                    }
                    break;
                }

                if (retAddr != null) {
                    // we have the WS address here. We may need to show more details
                    if (retAddr.isPrecise()==false && addressBar.getContext()!=null && AppState.getInitParameters(addressBar.getContext()).isConfirmeNonPreciseAddressOnScreen()) {
                        // When the init parameters ask for non-precise addresses to be confirmed
                        // on screen, the user picks from geocoded candidates instead of getting
                        // this address.
                        addressBar.showExternalProgress(true);
                        // At most the first five of the bar's mostRecentGoogleAddresses are
                        // geocoded: with 8 entries subList(0, 5) is sent, with 3 it is subList(0,
                        // 3), and with none it is an empty list.
                        addressBar.getAllAddressesFromGoogleGeocoder(addressBar.mostRecentGoogleAddresses.subList(0, Math.min(5, addressBar.mostRecentGoogleAddresses.size())), new Callback<List<Ws_Address>>() {
                            @Override
                            public void onSuccess(List<Ws_Address> addrList) {

                                // The spinner is hidden before the candidate list appears; every
                                // showAddresses call in this listener passes true, and the user's
                                // pick goes to applyResult.
                                addressBar.showExternalProgress(false);
                                // display the list
                                addressBar.showAddresses(addrList, true, new Callback<Ws_Address>() {
                                    @Override
                                    public void onSuccess(Ws_Address retAddrGoogle) {
                                        addressBar.applyResult(retAddrGoogle);
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        Logger.print(LSMobileAddressBarView.TAG, "GeocoderSearchTask on error: " + e.getMessage());
                                    }
                                });
                            }

                            // Failure hides the spinner and logs, leaving the field unchanged.
                            @Override
                            public void onFailure(Exception e) {
                                addressBar.showExternalProgress(false);
                                Logger.print(LSMobileAddressBarView.TAG, "Geocoder list error " + e.getMessage());
                            }
                        });
                    } else {

                        // Precise addresses, and non-precise ones when on-screen confirmation is
                        // off, get the same building-number check as in the JLIMO case.
                        if (AddressUtils.isCheckBuildingNumberRequire(addressBar.getContext(), retAddr, addressBar.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)) {
                            // Need to ask user to fill the building number
                            addressBar.mobileAddressBarListener.askBuildingNumber(retAddr, !AppState.getInitParameters(addressBar.getContext()).isSkipBuildingNumber(), new Callback<Ws_Address>() {
                                @Override
                                public void onSuccess(Ws_Address retAddrClosing) {
                                    addressBar.applyResult(retAddrClosing);
                                }

                                @Override
                                public void onFailure(Exception e) {

                                    Logger.print(LSMobileAddressBarView.TAG, e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                        } else {
                            addressBar.applyResult(retAddr);
                        }
                    }
                }
                break;
            }
            // ====================================================================================================
            // Use Google API
            case ALL: {
                // The Google geocoder is used only when neither the places order nor the geocode
                // order includes the Sellarel API; otherwise the Observable path below is used.
                if(!OsmUtils.isUseLsApi(AppState.getInitParameters(addressBar.getContext()).getPlacesOrder()) &&
                        !OsmUtils.isUseLsApi(AppState.getInitParameters(addressBar.getContext()).getGeocodeOrder())) {
                    final boolean isCachedResult = addressBar.searchAutoCompleteAdapter.getItem(position).getFilterType() == ItemFilter.FilterType.STORED;

                    final SearchAdapterItemWrapper googleItem = addressBar.searchAutoCompleteAdapter.getItem(position);
                    // The suggestion text is the geocoder query when the item has no place id.
                    String address = googleItem.getAddrString();

                    // A non-null place id makes the geocoder below look up BY_PLACEID with the id;
                    // otherwise it uses BY_STR with the text.
                    String placeId = googleItem.getGooglePlaceId();
                    addressBar.showExternalProgress(true);
                    // The place id is recorded on the bar before any lookup, and it may be null
                    // for a text-only suggestion.
                    addressBar.logPlaceId = placeId;

                    // This is the same named-recent-address shortcut as in the STORED/OSM case,
                    // with the spinner hidden at once and a break that skips geocoding.
                    if(googleItem.getRecentAddress()!=null && !StringUtils.isNullOrEmpty(googleItem.getRecentAddress().getNameOfPlace())){
                        // a named recent address is used directly
                        Ws_Address googleAddr = googleItem.getRecentAddress();

                        addressBar.showExternalProgress(false);
                        if((googleAddr != null && googleAddr.isPrecise()) || AppState.getInitParameters(addressBar.getContext()).isSkipBuildingNumber()){
                            if(googleItem!= null && googleItem.getDisplayString() != null && isCachedResult){
                                googleAddr.setDisplayString(googleItem.getDisplayString());
                            }
                            addressBar.applyResult(googleAddr);
                        }else {
                            addressBar.mobileAddressBarListener.askBuildingNumber(googleAddr, false, new Callback<Ws_Address>() {
                                @Override
                                public void onSuccess(Ws_Address result) {
                                    addressBar.applyResult(result);

                                }

                                @Override
                                public void onFailure(Exception e) {
                                    Logger.print(LSMobileAddressBarView.TAG, "GeocoderTask on error: " + e.getMessage());
                                }
                            });
                        }
                        break;
                    }

                    // need to go to geocoder, and wait
                    GeocoderTask task =
                            new GeocoderTask(addressBar.getContext(),
                                    placeId != null ? placeId : address,
                                    placeId != null ? GeocoderTask.GeocoderType.BY_PLACEID : GeocoderTask.GeocoderType.BY_STR,
                                    addressBar.sessionId,
                                    new GeocoderTask.Callback() {
                                        // The spinner is hidden on every geocoder answer and may
                                        // be shown again for the candidate-list lookup.
                                        public void onSuccess(Ws_Address retAddress) {
                                            addressBar.showExternalProgress(false);

                                            // We want to check precise only for address (not airports or jlimo)
                                            if (retAddress.isPrecise()==false && addressBar.getContext()!=null  && AppState.getInitParameters(addressBar.getContext()).isConfirmeNonPreciseAddressOnScreen()) {
                                                addressBar.showExternalProgress(true);
                                                // This is the same five-entry candidate lookup and
                                                // on-screen choice as in the STORED/OSM case.
                                                addressBar.getAllAddressesFromGoogleGeocoder(addressBar.mostRecentGoogleAddresses.subList(0, Math.min(5, addressBar.mostRecentGoogleAddresses.size())), new Callback<List<Ws_Address>>() {
                                                    @Override
                                                    public void onSuccess(List<Ws_Address> addrList) {
                                                        addressBar.showExternalProgress(false);
                                                        // display the list
                                                        addressBar.showAddresses(addrList, true, new Callback<Ws_Address>() {
                                                            @Override
                                                            public void onSuccess(Ws_Address retAddr_) {
                                                                addressBar.applyResult(retAddr_);
                                                            }

                                                            @Override
                                                            public void onFailure(Exception e) {
                                                                Logger.print(LSMobileAddressBarView.TAG, "GeocoderSearchTask on error: " + e.getMessage());
                                                            }
                                                        });
                                                    }

                                                    // Failure hides the spinner and logs, leaving the field unchanged.
                                                    @Override
                                                    public void onFailure(Exception e) {
                                                        addressBar.showExternalProgress(false);
                                                        Logger.print(LSMobileAddressBarView.TAG, "Geocoder list error " + e.getMessage());
                                                    }
                                                });
                                            } else if (retAddress!=null && addressBar.getContext()!= null) {

                                                // With a context present, the address either goes to
                                                // the building-number prompt or, after the cached
                                                // display string is carried over, straight to
                                                // applyResult.
                                                if (AddressUtils.isCheckBuildingNumberRequire(addressBar.getContext(), retAddress, addressBar.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)) {
                                                    // Need to ask user to fill the building number
                                                    addressBar.mobileAddressBarListener.askBuildingNumber(retAddress, !AppState.getInitParameters(addressBar.getContext()).isSkipBuildingNumber(), new Callback<Ws_Address>() {
                                                        @Override
                                                        public void onSuccess(Ws_Address retAddr_) {
                                                            addressBar.applyResult(retAddr_);
                                                        }

                                                        @Override
                                                        public void onFailure(Exception e) {

                                                            Logger.print(LSMobileAddressBarView.TAG, e.getMessage());
                                                            e.printStackTrace();
                                                        }
                                                    });
                                                } else {
                                                    if(googleItem!=null && googleItem.getDisplayString()!=null && isCachedResult){
                                                        retAddress.setDisplayString(googleItem.getDisplayString());
                                                    }
                                                    addressBar.applyResult(retAddress);
                                                }
                                            }
                                        }

                                        public void onError(String errMsg) {
                                            addressBar.showExternalProgress(false);
                                            Logger.print(LSMobileAddressBarView.TAG, "Geocoder error " + errMsg);
                                        }
                                    });
                    // Only the GeocoderTask built above is started here, after the named-recent
                    // shortcut has been ruled out.
                    task.execute();
                }else {
                    // Resolution in this branch goes through the bar's sellarelApiService as an
                    // RxJava chain instead of GeocoderTask.
                    final boolean isCachedResult = addressBar.searchAutoCompleteAdapter.getItem(position).getFilterType() == ItemFilter.FilterType.STORED;
                    final SearchAdapterItemWrapper item = addressBar.searchAutoCompleteAdapter.getItem(position);
                    String googlePlaceId = item.getGooglePlaceId();
                    addressBar.showExternalProgress(true);
                    // As in the GeocoderTask path, the place id is logged on the bar before any
                    // lookup.
                    addressBar.logPlaceId = googlePlaceId;

                    if(item.getRecentAddress()!=null && !StringUtils.isNullOrEmpty(item.getRecentAddress().getNameOfPlace())){
                        // a named recent address is used directly
                        Ws_Address retAddr = item.getRecentAddress();

                        addressBar.showExternalProgress(false);
                        if((retAddr != null && retAddr.isPrecise()) || AppState.getInitParameters(addressBar.getContext()).isSkipBuildingNumber()){
                            if(item!= null && item.getDisplayString() != null && isCachedResult){
                                retAddr.setDisplayString(item.getDisplayString());
                            }
                            addressBar.applyResult(retAddr);
                        }else {
                            addressBar.mobileAddressBarListener.askBuildingNumber(retAddr, false, new Callback<Ws_Address>() {
                                @Override
                                public void onSuccess(Ws_Address result) {
                                    addressBar.applyResult(result);

                                }

                                @Override
                                public void onFailure(Exception e) {
                                    Logger.print(LSMobileAddressBarView.TAG, "GeocoderTask on error: " + e.getMessage());
                                }
                            });
                        }
                        break;
                    }

                    // flatMap picks one source per item: place details when only an OSM place id
                    // is known, string geocoding when only text is known, or else the item's own
                    // OSM address; API replies are converted with OsmUtils.addressToWsAddress and
                    // fetched on the io scheduler.
                    Observable<Ws_Address> resolvedAddress = Observable.just(item)
                            .flatMap(res->{
                                Observable<Ws_Address>  lookup = null;
                                // The place id wins over the text: an item with both and no OSM
                                // address uses fetchPlaceDetails.
                                if(res.getOsmAddress() == null && res.getOsmPlaceId() != null){
                                    lookup = addressBar.sellarelApiService.fetchPlaceDetails(res.getOsmPlaceId(),AppState.getInitParameters(addressBar.getContext()).getSellarelGeoApiKey()).map(address -> OsmUtils.addressToWsAddress(address)).subscribeOn(Schedulers.io());

                                } else if (res.getOsmAddress()==null && res.getAddrString()!=null) {
                                    // String geocoding runs only when the item has no OSM address
                                    // and no OSM place id but does have suggestion text.
                                    lookup = addressBar.sellarelApiService.fetchGeocoderByStr(AppState.getInitParameters(addressBar.getContext()).getSellarelGeoApiKey(),res.getAddrString()).map(address -> OsmUtils.addressToWsAddress(address)).subscribeOn(Schedulers.io());
                                }else{
                                    // the item already holds the address, no API call needed
                                    lookup =  Observable.just(res.getOsmAddress());
                                }

                                return lookup;
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());


                    // Results are delivered on the Android main thread, so the handlers may touch
                    // views; adding the subscription to the bar's CompositeDisposable means
                    // disposing that composite cancels a pending lookup.
                    addressBar.compositeDisposable.add(resolvedAddress.subscribe(retAddr -> {
                                    // The order of decisions matches the other paths: a candidate
                                    // list for non-precise results when confirmation is on, then
                                    // the building-number prompt when required, then applyResult.
                                    boolean isPrecise = retAddr.isPrecise();
                                    if(isPrecise==false && addressBar.getContext()!=null && AppState.getInitParameters(addressBar.getContext()).isConfirmeNonPreciseAddressOnScreen()){
                                        addressBar.showExternalProgress(true);
                                        addressBar.getAllAddressesFromGoogleGeocoder(addressBar.mostRecentGoogleAddresses.subList(0, Math.min(5, addressBar.mostRecentGoogleAddresses.size())), new Callback<List<Ws_Address >>() {
                                            @Override
                                            public void onSuccess(List<Ws_Address> addrList) {
                                                addressBar.showExternalProgress(false);

                                                addressBar.showAddresses(addrList, true, new Callback<Ws_Address>() {
                                                    @Override
                                                    public void onSuccess(Ws_Address retAddr_) {
                                                        addressBar.applyResult(retAddr_);
                                                    }

                                                    @Override
                                                    public void onFailure(Exception e) {
                                                        Logger.print(LSMobileAddressBarView.TAG,"GeocoderSearchTask on error: " + e.getMessage());
                                                    }
                                                });
                                            }
                                            // Failure hides the spinner and logs, leaving the field unchanged.
                                            @Override
                                            public void onFailure(Exception e) {
                                                addressBar.showExternalProgress(false);
                                                Logger.print(LSMobileAddressBarView.TAG, "Geocoder list error " + e.getMessage());
                                            }
                                        });
                                    }else if(AddressUtils.isCheckBuildingNumberRequire(addressBar.getContext(), retAddr, addressBar.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)){
                                        // Need to ask user to fill the building number
                                        addressBar.mobileAddressBarListener.askBuildingNumber(retAddr, !AppState.getInitParameters(addressBar.getContext()).isSkipBuildingNumber(), new Callback<Ws_Address>() {
                                            public void onSuccess(Ws_Address retAddress) {
                                                addressBar.applyResult(retAddress);

                                            }
                                            public void onFailure(Exception e) {
                                                Logger.print(LSMobileAddressBarView.TAG,e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });
                                    }else{
                                        addressBar.applyResult(retAddr);
                                    }
                                }, e -> {
                                    // Lookup errors hide the spinner and are logged through
                                    // Timber, and applyResult is not called.
                                    addressBar.showExternalProgress(false);
                                    Timber.e(e.getMessage());
                            }
                            )
                    );

                }
                break;
            }
            // ====================================================================================================
            // RECENT MODE
            case RECENT: {
                // Recent suggestions reuse the stored address; a null one does nothing.
                Ws_Address retAddr = addressBar.searchAutoCompleteAdapter.getItem(position).getRecentAddress();
                if (retAddr != null) {

                    // Either coordinate exactly 0 means no stored location, so the address is
                    // geocoded from its genAddress text; lat 0.0, lon 34.8 still triggers
                    // geocoding.
                    if(retAddr.getLat() == 0d || retAddr.getLon() == 0d){
                        // no coordinates stored, need to go to geocoder
                        addressBar.showExternalProgress(true);
                        new GeocoderTask(addressBar.getContext(),retAddr.genAddress(), GeocoderTask.GeocoderType.BY_STR,
                                new GeocoderTask.Callback() {
                                    public void onSuccess(final Ws_Address retAddress) {
                                        // Success here goes straight to applyResult, with no
                                        // precision or building-number check as in the other
                                        // geocoder callbacks.
                                        addressBar.applyResult(retAddress);
                                    }
                                    public void onError(String errMsg) {
                                        addressBar.showExternalProgress(false);
                                        Logger.print(LSMobileAddressBarView.TAG,"prepareData onError "+ errMsg);
                                    }
                                }).execute();
                    }else{
                        // With stored coordinates, the address is marked precise and applied
                        // without any lookup.
                        retAddr.setPrecise(true);
                        addressBar.applyResult(retAddr);
                    }
                }
                break;
            }

        }
    }

}
