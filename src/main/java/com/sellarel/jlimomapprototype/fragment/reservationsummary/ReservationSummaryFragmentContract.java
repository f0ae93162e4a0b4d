package com.sellarel.jlimomapprototype.fragment.reservationsummary;

import com.sellarel.jlimomapprototype.IBasePresenter;
import com.sellarel.jlimomapprototype.fragment.IBaseFragment;

/**
 * Ties the older trip summary page to its presenter.
 */
public interface ReservationSummaryFragmentContract {

    /**
     * Adds nothing to IBaseFragment; the presenter has no calls to make on this page.
     */
    interface View extends IBaseFragment {
    }

    interface Presenter extends IBasePresenter {
    }
}
