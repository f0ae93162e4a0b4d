/*
 * The calls the employee id page makes on its presenter; init has to come first, since the lookup
 * uses the ids it stores.
 */
package com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.employeeidvalidation;

import com.sellarel.ws.obj.profile.Ws_ProfileVerificationObj;

/**
 * What the employee id page asks of its presenter.
 */
public interface IEmployeeIdValidationPresenter {

    void init(String compId, String accountId);

    void validateByEmployeeId(String employeeId);

    void resendCode();

    void sendActivationCode(String code);

    void authenticateProfile(Ws_ProfileVerificationObj profileVerificationObj);
}
