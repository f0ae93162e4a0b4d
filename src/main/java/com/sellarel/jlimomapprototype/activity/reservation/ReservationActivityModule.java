package com.sellarel.jlimomapprototype.activity.reservation;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the booking screen and its presenter for its injector.
 */
@Module
public abstract class ReservationActivityModule {

    @Binds
    abstract ReservationActivityContract.View bindView(ReservationActivity activity);

    @Binds
    abstract ReservationActivityContract.Presenter bindPresenter(ReservationActivityPresenter presenter);
}
