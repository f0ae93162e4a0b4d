package com.sellarel.jlimomapprototype.activity.reservationsammary;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the trip summary screen and its presenter for its injector.
 */
@Module
public abstract class ReservationSummaryActivityModule {

    /**
     * The activity itself is the View handed to the presenter.
     */
    @Binds
    abstract ReservationSummaryActivityContract.View bindView(ReservationSummaryActivity activity);

    @Binds
    abstract ReservationSummaryActivityContract.Presenter bindPresenter(ReservationSummaryActivityPresenter presenter);
}
