package com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.emaildomainvalidation;

/**
 * The e-mail domain page as its presenter sees it.
 */
public interface IEmailDomainValidationWizardPage {

    void onError(String message);

    /**
     * Gets the values of the last domain check, once its code is accepted.
     */
    void onEmailValidated(String deviceId, String accountId, String email);

    void onDontHaveEmail();

    void showProgress(String label);

    void hideProgress();

    /**
     * Follows a domain check the server accepted.
     */
    void showEnterActivationCodeField();
}
