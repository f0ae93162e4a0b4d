package com.sellarel.jlimomapprototype.appdata.reservation;

/** The booking option a panel row edits. */
public enum ReservationSummaryItemType {
    /**
     * The constants carry no data; rows tell options apart only by the constant.
     */
    RESERVATION_OPTIONS, COMMENT_FOR_DRIVER, PICKUP_ON_INSTRUCTIONS, TIME, MISC_CHARGE_OPTIONS
}
