package com.sellarel.jlimomapprototype.activity.joblist.model;

/**
 * Sections of the job list. The list is sorted by ordinal, so each header comes right above its
 * section; PREVIOUS_TRIPS and COMPLETED_TRIPS only feed PAST_TRIPS.
 */
public enum JobListGroupType {
    CURRENT_HEADER,
    CURRENT_TRIPS,
    UPCOMING_HEADER,
    UPCOMING_TRIPS,
    PREVIOUS_HEADER,
    /**
     * Must stay right after PREVIOUS_HEADER to appear beneath it.
     */
    PAST_TRIPS,
    PREVIOUS_TRIPS,
    COMPLETED_TRIPS
}
