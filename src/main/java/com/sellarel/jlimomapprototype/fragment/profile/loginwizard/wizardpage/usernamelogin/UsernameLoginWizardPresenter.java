/*
 * Each button becomes one server request, or a view call for recovery. Each reply goes back to the
 * view as a message, the activation code field or the signed-in profile.
 */
package com.sellarel.jlimomapprototype.fragment.profile.loginwizard.wizardpage.usernamelogin;

import android.content.Context;

import com.sellarel.jlimomapprototype.utils.ProfileUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.ws.obj.profile.Ws_Profile;

/**
 * Signs in by user name and password on the server; a profile still to be activated gets the code
 * field.
 */
public class UsernameLoginWizardPresenter implements IUsernameLoginWizardPresenter {

    /**
     * The one error code that opens the code field instead of showing an error message.
     */
    private static final String NOT_ACTIVATED = "NOT_ACTIVATED";

    private final IUsernameLoginWizardPage view;

    public UsernameLoginWizardPresenter(IUsernameLoginWizardPage view) {
        this.view = view;
    }

    @Override
    public void signInButtonPressed(Context context, String username, String password, String deviceId, boolean useEmailAsLogin) {
        // Order matters. A null profile is an error, with a fallback text when the error is null
        // too. Next, NOT_ACTIVATED shows the code field, and any other non-empty code shows the
        // profile's message. Only an empty code signs in. Example: errCode "NOT_ACTIVATED" shows
        // the field and no message.
        ProfileUtils.login(username, password, deviceId, useEmailAsLogin, (profile, error) -> {
            if (profile == null) {
                view.showMessage("Error", error == null ? "no response from server" : error);
            } else if (NOT_ACTIVATED.equals(profile.getErrCode())) {
                view.showActivationCodeField(true);
            } else if (!StringUtils.isNullOrEmpty(profile.getErrCode())) {
                view.showMessage("Error", profile.getErrMsg());
            } else {
                view.onProfileLoginSuccess(profile);
            }
        });
    }

    @Override
    public void recoveryButtonPressed() {
        view.startForgotPasswordDialog();
    }

    @Override
    public void sendActivationCodeButtonPressed(String code, String deviceId, String username) {
        ProfileUtils.activateProfile(code, deviceId, username, (profile, error) -> {
            if (profile != null) {
                view.onProfileLoginSuccess(profile);
            } else {
                view.showMessage("Error", error);
            }
        });
    }

    @Override
    public void requestEmailActivationCode(String deviceId) {
        // One callback serves both outcomes: a null error gives the "Activation code" title and
        // the fixed text, otherwise the title is "Error" with the server's text.
        ProfileUtils.send("ResendActivationCode", (String reply, String error) -> view.showMessage(
                error == null ? "Activation code" : "Error", error == null ? "A new code was sent to your e-mail" : error),
                "message", String.class, "deviceId", deviceId);
    }
}
