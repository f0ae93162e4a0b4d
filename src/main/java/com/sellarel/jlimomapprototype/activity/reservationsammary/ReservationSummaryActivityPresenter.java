/*
 * Gets, through its injected constructor, the screen as its view, the local data source and the
 * notification manager, and keeps each in a final field. Its lifecycle hooks do nothing and its
 * back-press hook answers false, whatever the screen's state.
 */
package com.sellarel.jlimomapprototype.activity.reservationsammary;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.utils.notifications.IJLimoNotificationManager;

import javax.inject.Inject;

/**
 * Presenter of the trip summary screen: holds the members the object graph gives it; the
 * summary's work is in its fragment (reservationsummary_v2.ReservationSummaryFragment).
 */
public class ReservationSummaryActivityPresenter implements ReservationSummaryActivityContract.Presenter {

    @NonNull
    private final ReservationSummaryActivityContract.View view;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @NonNull
    private final IJLimoNotificationManager notificationManager;

    /**
     * Dagger calls this constructor; the module binds View to the hosting activity, so the
     * presenter holds the same activity that asked to be injected.
     */
    @Inject
    public ReservationSummaryActivityPresenter(@NonNull ReservationSummaryActivityContract.View view,
                                               @NonNull AppLocalDataSource appLocalDataSource,
                                               @NonNull IJLimoNotificationManager notificationManager) {
        this.view = view;
        this.appLocalDataSource = appLocalDataSource;
        this.notificationManager = notificationManager;
    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
