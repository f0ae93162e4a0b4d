package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.ws.obj.Ws_Address;

/**
 * The address bar over the booking map: the pick-up and drop-off, and what is being edited.
 */
public interface ILSMobileAddressBarView {

    /**
     * These four pass straight to the pick-up and drop-off rows. Setting one neither starts nor
     * ends an edit.
     */
    Ws_Address getPickUpAddress();

    void setPickUpAddress(Ws_Address address);

    Ws_Address getDropOffAddress();

    void setDropOffAddress(Ws_Address address);

    /** Whether the map is picking the address (no typing going on). */
    boolean isStateEditMap();

    /** Whether the item being edited is the pick-up. */
    boolean isEditPickUpAddressItem();

    /** The screen that answers the bar's questions and takes its picked addresses. */
    void setMobileAddressBarListener(LSMobileAddressBarView.MobileAddressBarListener listener);
}
