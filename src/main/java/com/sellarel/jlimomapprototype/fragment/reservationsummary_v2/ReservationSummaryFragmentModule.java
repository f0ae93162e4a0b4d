package com.sellarel.jlimomapprototype.fragment.reservationsummary_v2;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the trip summary page and its presenter for its injector.
 */
@Module
public abstract class ReservationSummaryFragmentModule {

    /**
     * Asking the injector for View yields the fragment instance itself.
     */
    @Binds
    abstract ReservationSummaryFragmentContract.View bindView(ReservationSummaryFragment fragment);

    /**
     * Presenter resolves to ReservationSummaryPresenter, so its constructor arguments must all be
     * bindable.
     */
    @Binds
    abstract ReservationSummaryFragmentContract.Presenter bindPresenter(ReservationSummaryPresenter presenter);
}
