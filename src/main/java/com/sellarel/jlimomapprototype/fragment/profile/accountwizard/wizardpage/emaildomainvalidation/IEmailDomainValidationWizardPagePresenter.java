package com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.emaildomainvalidation;

/**
 * What the e-mail domain page asks of its presenter.
 */
public interface IEmailDomainValidationWizardPagePresenter {

    void dontHaveEmail();

    /**
     * The page is asked for the code only when the server accepts the domain.
     */
    void validateEmailByDomain(String deviceId, String accountId, String email);

    void sendValidationCode(String code, String deviceId);
}
