package com.sellarel.jlimomapprototype.activity.reservation;

import com.sellarel.jlimomapprototype.IBasePresenter;
import com.sellarel.jlimomapprototype.activity.IBaseActivity;

/**
 * Ties the booking screen to its presenter.
 */
public interface ReservationActivityContract {

    interface View extends IBaseActivity {
    }

    interface Presenter extends IBasePresenter {
    }
}
