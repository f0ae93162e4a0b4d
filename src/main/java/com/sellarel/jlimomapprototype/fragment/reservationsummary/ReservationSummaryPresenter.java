/*
 * Presenter for the older summary page. Its @Inject constructor stores the page's view and four
 * data sources. onResume and onPause do nothing, and the back-button handler returns false on
 * every call, so none of the stored members is read by the code here.
 */
package com.sellarel.jlimomapprototype.fragment.reservationsummary;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;

import javax.inject.Inject;

/**
 * Presenter of the older trip summary page: holds the members the object graph gives it; the
 * summary's work is in reservationsummary_v2's fragment and presenter.
 */
public class ReservationSummaryPresenter implements ReservationSummaryFragmentContract.Presenter {

    @NonNull
    private final ReservationSummaryFragmentContract.View view;

    @NonNull
    private final UserDataSource userDataSource;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @NonNull
    private final LocationsDataSource locationsDataSource;

    @NonNull
    private final ReservationDataSource reservationDataSource;

    @Inject
    public ReservationSummaryPresenter(@NonNull ReservationSummaryFragmentContract.View view,
                                       @NonNull UserDataSource userDataSource,
                                       @NonNull AppLocalDataSource appLocalDataSource,
                                       @NonNull LocationsDataSource locationsDataSource,
                                       @NonNull ReservationDataSource reservationDataSource) {
        this.view = view;
        this.userDataSource = userDataSource;
        this.appLocalDataSource = appLocalDataSource;
        this.locationsDataSource = locationsDataSource;
        this.reservationDataSource = reservationDataSource;
    }

    @Override
    public boolean onBackButtonPressed() {
        // Returns false for every back press; nothing else happens.
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
