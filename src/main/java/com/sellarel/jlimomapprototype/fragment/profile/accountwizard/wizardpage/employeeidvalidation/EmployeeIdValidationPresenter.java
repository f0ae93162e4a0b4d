/*
 * Walks one rider through the employee id step. init stores compId and accountId, and
 * validateByEmployeeId lists the matching profiles. authenticateProfile keeps the chosen profile
 * in selected and has a code sent, and sendActivationCode checks that code for the selected
 * profile and hands the profile to the view. resendCode and sendActivationCode both rely on
 * selected, so authenticateProfile must run first.
 */
package com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.employeeidvalidation;

import com.sellarel.jlimomapprototype.utils.ProfileUtils;
import com.sellarel.ws.obj.profile.Ws_Profile;
import com.sellarel.ws.obj.profile.Ws_ProfileVerificationObj;

import java.util.Arrays;

/**
 * The server finds the profiles of an employee id; the rider picks one and where its code goes, and
 * the code signs in.
 */
public class EmployeeIdValidationPresenter implements IEmployeeIdValidationPresenter {

    private final IEmployeeIdValidationFragment view;
    private String compId;
    private String accountId;
    private Ws_ProfileVerificationObj selected;

    public EmployeeIdValidationPresenter(IEmployeeIdValidationFragment view) {
        this.view = view;
    }

    @Override
    public void init(String compId, String accountId) {
        this.compId = compId;
        this.accountId = accountId;
    }

    @Override
    public void validateByEmployeeId(String employeeId) {
        view.showProgress("Please wait");
        // compId and accountId come from init, which must be called before this.
        ProfileUtils.findProfilesByEmployeeId(compId, accountId, employeeId, (profiles, error) -> {
            view.hideProgress();
            if (error != null) {
                view.showMsg("Error", error);
            } else if (profiles != null && profiles.length > 0) {
                view.showProfileDialog(Arrays.asList(profiles));
            } else if (!view.hasNextValidationType(compId)) {
                view.showMsg("Error", "No profile found");
            }
        });
    }

    @Override
    public void resendCode() {
        authenticateProfile(selected);
    }

    @Override
    public void sendActivationCode(String code) {
        // Reads selected.getVipNum() when the request is built, so selected must already be set by
        // authenticateProfile.
        ProfileUtils.send("VerifyProfileCode", (Ws_Profile profile, String error) -> {
            if (profile != null) {
                view.setProfile(profile);
            } else {
                view.showMsg("Error", error);
            }
        }, "profile", Ws_Profile.class, "vipNum", selected.getVipNum(), "code", code);
    }

    @Override
    public void authenticateProfile(Ws_ProfileVerificationObj profileVerificationObj) {
        // Stored before the request, so a later resend or code check uses this same profile.
        selected = profileVerificationObj;
        ProfileUtils.send("SendVerificationCode", (String reply, String error) -> {
            if (error != null) {
                view.showMsg("Error", error);
            } else {
                view.showAccountValidationCodeArea(true);
            }
        }, "message", String.class, "vipNum", selected.getVipNum(), "email", selected.getEmail(),
                "phoneNum", selected.getPhoneNum());
    }
}
