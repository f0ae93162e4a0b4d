/*
 * The calls the employee id presenter makes on its page: progress, messages, the profile list and
 * code area, and the final profile.
 */
package com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.employeeidvalidation;

import android.content.Context;

import com.sellarel.ws.obj.profile.Ws_Profile;
import com.sellarel.ws.obj.profile.Ws_ProfileVerificationObj;

import java.util.Collection;

/**
 * The employee id page as its presenter sees it.
 */
public interface IEmployeeIdValidationFragment {

    void showProgress(String label);

    void hideProgress();

    void setProfile(Ws_Profile profile);

    void showMsg(String title, String message);

    void showProfileDialog(Collection<Ws_ProfileVerificationObj> profileVerificationObjs);

    void showAccountValidationCodeArea(boolean show);

    /**
     * Returns true when the page moved on to another validation; false lets the presenter report
     * that no profile was found.
     */
    boolean hasNextValidationType(String compId);

    Context getCurrentContext();
}
