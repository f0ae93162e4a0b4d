/*
 * One section's type and its rows. The type is fixed at construction; the rows start empty and
 * grow with addItem.
 */
package com.sellarel.jlimomapprototype.activity.joblist.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the job list and its rows.
 */
public class JobListGroup {

    private final JobListGroupType type;
    private List<JobListItem> items = new ArrayList<>();

    public JobListGroup(JobListGroupType type) {
        this.type = type;
    }

    public void addItem(JobListItem item) {
        items.add(item);
    }

    public List<JobListItem> getItems() {
        return items;
    }

    /**
     * Replaces the list object itself, so later addItem calls write into the list passed here.
     */
    public void setItems(List<JobListItem> items) {
        this.items = items;
    }

    public JobListGroupType getType() {
        return type;
    }
}
