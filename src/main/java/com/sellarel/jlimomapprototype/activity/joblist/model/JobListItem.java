package com.sellarel.jlimomapprototype.activity.joblist.model;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;

/**
 * A row of the job list: a trip, or a section header with its title.
 */
public class JobListItem {

    private final Reservation job;
    private final int headerType;
    private final String title;

    /**
     * A trip row has header type 0 and no title.
     */
    public JobListItem(Reservation job) {
        this.job = job;
        this.headerType = 0;
        this.title = null;
    }

    /**
     * A header row has no job; the adapter tells the two kinds apart only by a null job.
     */
    public JobListItem(int headerType, String title) {
        this.job = null;
        this.headerType = headerType;
        this.title = title;
    }

    public Reservation getJob() {
        return job;
    }

    public String getTitle() {
        return title;
    }
}
