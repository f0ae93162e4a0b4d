package com.sellarel.jlimomapprototype.utils.notifications;

/**
 * Shows the app's notices about a job in the system's notification area.
 */
public interface IJLimoNotificationManager {

    /**
     * jobId identifies the notice, so a later call for the same job replaces the earlier one.
     */
    void showNotification(int jobId, String title, String text);
}
