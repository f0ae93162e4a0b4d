package com.sellarel.jlimomapprototype.activity.reservation;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;

import javax.inject.Inject;

/**
 * Presenter of the booking screen: holds the members the object graph gives it; the booking's
 * work is in its fragment, ReservationMapFragment, and that fragment's presenter.
 */
public class ReservationActivityPresenter implements ReservationActivityContract.Presenter {

    @NonNull
    private final ReservationActivityContract.View view;

    @NonNull
    private final UserDataSource userDataSource;

    @NonNull
    private final ApplicationDataSource applicationDataSource;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @Inject
    public ReservationActivityPresenter(@NonNull ReservationActivityContract.View view,
                                        @NonNull UserDataSource userDataSource,
                                        @NonNull ApplicationDataSource applicationDataSource,
                                        @NonNull AppLocalDataSource appLocalDataSource) {
        this.view = view;
        this.userDataSource = userDataSource;
        this.applicationDataSource = applicationDataSource;
        this.appLocalDataSource = appLocalDataSource;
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
