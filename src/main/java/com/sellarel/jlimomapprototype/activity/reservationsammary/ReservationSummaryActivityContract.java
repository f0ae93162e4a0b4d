package com.sellarel.jlimomapprototype.activity.reservationsammary;

import com.sellarel.jlimomapprototype.IBasePresenter;
import com.sellarel.jlimomapprototype.activity.IBaseActivity;

/**
 * Ties the trip summary screen to its presenter.
 */
public interface ReservationSummaryActivityContract {

    /**
     * No methods beyond the base contract; the screen's work sits in its fragment.
     */
    interface View extends IBaseActivity {
    }

    interface Presenter extends IBasePresenter {
    }
}
