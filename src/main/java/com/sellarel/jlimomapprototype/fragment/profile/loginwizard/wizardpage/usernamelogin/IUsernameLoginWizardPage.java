/*
 * The calls the sign-in presenter makes on its page: messages, the forgot password dialog, the
 * activation code field and the signed-in profile.
 */
package com.sellarel.jlimomapprototype.fragment.profile.loginwizard.wizardpage.usernamelogin;

import android.content.Context;

import com.sellarel.ws.obj.profile.Ws_Profile;

/**
 * The sign-in page as its presenter sees it.
 */
public interface IUsernameLoginWizardPage {

    void showMessage(String title, String message);

    void startForgotPasswordDialog();

    void showActivationCodeField(boolean show);

    void onProfileLoginSuccess(Ws_Profile profile);

    Context getCurrentContext();
}
