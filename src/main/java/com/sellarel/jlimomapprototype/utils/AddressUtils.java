package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.sellarel.ws.obj.Ws_Address;

/**
 * Rules about addresses.
 */
public class AddressUtils {

    private AddressUtils() {
    }

    /** A pick-up street address without a building number needs one: the driver stops at a door. */
    public static boolean isCheckBuildingNumberRequire(Context context, Ws_Address address, boolean isPickUp) {
        // address is read only when isPickUp is true, so a drop-off may pass null. Airports and
        // Bth addresses never require a building number.
        return isPickUp && !address.isAirport() && !address.isBthAddress() && StringUtils.isNullOrEmpty(address.getBuilding());
    }
}
