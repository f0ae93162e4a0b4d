/*
 * The sign-in page's buttons as calls to its presenter: sign in, recovery, sending an activation
 * code and asking for a new one by e-mail.
 */
package com.sellarel.jlimomapprototype.fragment.profile.loginwizard.wizardpage.usernamelogin;

import android.content.Context;

/**
 * What the sign-in page asks of its presenter.
 */
public interface IUsernameLoginWizardPresenter {

    void signInButtonPressed(Context context, String username, String password, String deviceId, boolean useEmailAsLogin);

    void recoveryButtonPressed();

    void sendActivationCodeButtonPressed(String code, String deviceId, String username);

    void requestEmailActivationCode(String deviceId);
}
