/*
 * Declares what a profile screen offers its collaborators: starting login, sign-up and account
 * registration, opening profile creation blank or prefilled with user id, names and email,
 * activating a profile by code, disconnecting Google or Facebook, and toolbar and menu control.
 * OPEN_TO_EDIT_PROFILE is a shared string key.
 */
package com.sellarel.jlimomapprototype.activity.profile;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sellarel.jlimomapprototype.activity.IActionBarActivity;
import com.sellarel.jlimomapprototype.dialog.ActivateProfileDlg_v2;
import com.sellarel.ws.obj.profile.Ws_Profile;

public interface IProfileActivity extends IActionBarActivity {
    String OPEN_TO_EDIT_PROFILE = "OPEN_TO_EDIT_PROFILE";

    void startAccountRegistrationLogic();

    void startSignUp();

    void setProfile(Ws_Profile profile);

    void showOptions();

    void startLogin();

    void checkProfileActivation();

    void openCreateProfilePage();

    void closeActivity();

    void openCreateProfilePage(final String userId, final String firstName, final String lastName, final String email);

    void disconnectCustomerFromGoogle();

    void refreshActivity(boolean activateAccount);

    void activateProfileWithCode(ActivateProfileDlg_v2 dlg, String coupon);

    void disconnectCustomerFromFacebook();

    boolean isOptionsFragmentRunning();

    /**
     * Gives callers the screen's Google API client, for example for the Google disconnect step.
     */
    GoogleApiClient getGoogleApiClient();

    void showMenu(boolean show);

    void setBackToolbarButtonVisible(boolean isVisible);
}
