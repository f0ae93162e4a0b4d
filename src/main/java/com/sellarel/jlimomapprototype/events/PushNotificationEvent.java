package com.sellarel.jlimomapprototype.events;

/**
 * Posted on the event bus when a push message names a job, so open screens can refresh it.
 */
public class PushNotificationEvent {

    /**
     * Listeners compare this id with the job they show.
     */
    public final int jobId;

    public PushNotificationEvent(int jobId) {
        this.jobId = jobId;
    }
}
