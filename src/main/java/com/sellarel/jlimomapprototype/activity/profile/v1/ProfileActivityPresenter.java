/*
 * Picks the profile page the view opens, based on the profile held by UserDataSource and on
 * whether the app is in access-a-ride mode. init and processProfile both go through
 * processRequiredFragment. processProfile first stores the profile and signals sign-in success,
 * then routes with the continue-sign-in flag set.
 */
package com.sellarel.jlimomapprototype.activity.profile.v1;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.ws.obj.profile.Ws_Profile;

import javax.inject.Inject;

public class ProfileActivityPresenter implements ProfileActivityContract.Presenter {
    @NonNull
    private final ProfileActivityContract.View view;

    @NonNull
    UserDataSource userDataSource;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @Inject
    public ProfileActivityPresenter(@NonNull ProfileActivityContract.View view,
                                    @NonNull UserDataSource userDataSource,
                                    @NonNull AppLocalDataSource appLocalDataSource) {
        this.view = view;
        this.userDataSource = userDataSource;
        this.appLocalDataSource = appLocalDataSource;
    }

    @Override
    public void init(boolean isSkipGoToNextView, boolean isCallFromCheckProfileFragment) {
        processRequiredFragment(false, isSkipGoToNextView, isCallFromCheckProfileFragment);
    }

    @Override
    public void processProfile(@NonNull Ws_Profile wsProfile) {
        userDataSource.setUserProfile(wsProfile);
        view.setSignInSignUpSuccess();
        // Passing false for skip means a stored profile with a positive id goes on to the
        // access-a-ride checks or the editor.
        processRequiredFragment(true, false, false);
    }

    private void processRequiredFragment(boolean isContinueSignInProcess,
                                         boolean isSkipGoToNextView,
                                         boolean isCallFromCheckProfileFragment) {

        Ws_Profile wsProfile = userDataSource.fetchUserProfile();
        // A missing profile, a customer id of zero or less, or the skip flag all lead to a login
        // page. With custId 0, for example, the user gets login even in the middle of sign-in.
        if (wsProfile == null || wsProfile.getCustId() <= 0 || isSkipGoToNextView) {
            view.hideProgress();

            if (appLocalDataSource.isAccessARide()) { // MTA
                view.openStartMTALoginView();
                return;
            }

            view.openStartLoginView();
            return;
        }

        // An incomplete profile goes to registration before charge agreement is checked. Only a
        // complete, agreed profile reaches the editor in this mode.
        if (appLocalDataSource.isAccessARide()) { // MTA more logic
            boolean isInfoComplete = userDataSource.isProfileInfoComplete(wsProfile);
            if (!isInfoComplete) {
                view.openRegisterAccountView(wsProfile);
                return;
            }

            boolean isChargeAgree = wsProfile.isChargeAgree();
            if (!isChargeAgree) {
                view.showChargeAgreeView(wsProfile);
                return;
            }
        }

        // The check-profile flag takes precedence over the continue flag, and with both false the
        // editor opens READ_ONLY. processProfile always passes check-profile as false, so it
        // yields CONTINUE_SIGN_IN_PROCESS.
        ProfileEditorFragment.ProfileEditorState state = ProfileEditorFragment.ProfileEditorState.READ_ONLY;
        if(isCallFromCheckProfileFragment) {
            state = ProfileEditorFragment.ProfileEditorState.EDIT_PROFILE;
        } else if(isContinueSignInProcess) {
            state = ProfileEditorFragment.ProfileEditorState.CONTINUE_SIGN_IN_PROCESS;
        }

        view.openEditProfileViewForMode(state);
    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }

    @Override
    public void onResume() {
        // empty
    }

    @Override
    public void onPause() {
        // empty
    }
}
