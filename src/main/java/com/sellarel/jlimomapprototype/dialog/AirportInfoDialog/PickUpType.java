package com.sellarel.jlimomapprototype.dialog.AirportInfoDialog;

/**
 * Where the driver meets the rider at the airport.
 */
public enum PickUpType {
    /**
     * The order matches the 0, 1, 2 that the dialog's pickup choice reports.
     */
    OUTSIDE, INSIDE, TRACK
}
