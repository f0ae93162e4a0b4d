/*
 * Runs the e-mail step in two calls that must come in order. validateEmailByDomain stores
 * accountId and email, asks the server to check the domain and, on success, opens the code field.
 * sendValidationCode sends the code and, on success, reports the stored accountId and email to the
 * view. Success is judged only by a null error; the reply text is not read.
 */
package com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.emaildomainvalidation;

import com.sellarel.jlimomapprototype.utils.ProfileUtils;

/**
 * The server checks the e-mail's domain against the account and sends a code; the code validates
 * the e-mail.
 */
public class EmailDomainValidationWizardPagePresenter implements IEmailDomainValidationWizardPagePresenter {

    private final IEmailDomainValidationWizardPage view;
    private String accountId;
    private String email;

    public EmailDomainValidationWizardPagePresenter(IEmailDomainValidationWizardPage view) {
        this.view = view;
    }

    @Override
    public void dontHaveEmail() {
        view.onDontHaveEmail();
    }

    @Override
    public void validateEmailByDomain(String deviceId, String accountId, String email) {
        this.accountId = accountId;
        this.email = email;
        view.showProgress("Please wait");
        ProfileUtils.send("ValidateEmailDomain", (String reply, String error) -> {
            // Hidden before the branch, so the spinner goes away on both outcomes.
            view.hideProgress();
            if (error != null) {
                view.onError(error);
            } else {
                view.showEnterActivationCodeField();
            }
        }, "message", String.class, "deviceId", deviceId, "accountId", accountId, "email", email);
    }

    @Override
    public void sendValidationCode(String code, String deviceId) {
        ProfileUtils.send("ValidateEmailCode", (String reply, String error) -> {
            if (error != null) {
                view.onError(error);
            } else {
                // Without an earlier validateEmailByDomain, accountId and email are still null
                // here.
                view.onEmailValidated(deviceId, accountId, email);
            }
        }, "message", String.class, "code", code, "deviceId", deviceId);
    }
}
