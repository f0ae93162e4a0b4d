package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import com.sellarel.jlimomapprototype.IBasePresenter;
import com.sellarel.jlimomapprototype.fragment.IBaseFragment;

/**
 * Ties the profile editor to its presenter.
 */
public interface ProfileEditorContract {

    interface View extends IBaseFragment {
    }

    interface Presenter extends IBasePresenter {
    }
}
