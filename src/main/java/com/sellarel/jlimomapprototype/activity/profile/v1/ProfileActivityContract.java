/*
 * Pairs the profile screen's view and presenter. The presenter decides which page to open, and the
 * view opens the profile editor in a given state, account registration, regular or MTA login, or
 * charge agreement, and hides progress.
 */
package com.sellarel.jlimomapprototype.activity.profile.v1;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.IBasePresenter;
import com.sellarel.jlimomapprototype.activity.IBaseActivity;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.ws.obj.profile.Ws_Profile;

public interface ProfileActivityContract {
    interface View extends IBaseActivity {

        void hideProgress();

        void openEditProfileViewForMode(ProfileEditorFragment.ProfileEditorState state);

        void openRegisterAccountView(Ws_Profile profile);

        void openStartLoginView();

        void openStartMTALoginView();

        void showChargeAgreeView(Ws_Profile profile);

        void setSignInSignUpSuccess();
    }

    interface Presenter extends  IBasePresenter  {

        /**
         * The two flags select between forcing the login page and opening the editor for editing.
         */
        void init(boolean isSkipGoToNextView, boolean calledFromCheckProfile);

        void processProfile(@NonNull Ws_Profile wsProfile);
    }
}
