/*
 * Loads the account named in the arguments, then puts the page its validation calls for into the
 * child frame. An EMPLOYEE_ID account gets the employee id page with a skip button. For any other
 * account the validation string is kept in nextValidation, and the callback decides whether the
 * e-mail domain page follows. The same callback serves both pages and the fragment itself, and its
 * e-mail step ends in creating a profile on the account, which goes to the host activity.
 * accountId, set in onCreateView, feeds the page arguments and the profile request.
 */
package com.sellarel.jlimomapprototype.fragment.profile.accountwizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;
import com.sellarel.jlimomapprototype.dialog.MessageDialog;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.emaildomainvalidation.EmailDomainValidationWizardPage;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.employeeidvalidation.EmployeeIdValidationFragment;
import com.sellarel.jlimomapprototype.utils.ProfileUtils;
import com.sellarel.ws.obj.payment.account.Ws_AccountValidationTypes;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.List;

/**
 * Signs in through a company account: the server names the account's validation, employee id or
 * e-mail domain, and its page follows.
 */
public class AccountWizardFragment extends Fragment {

    /**
     * Lets a wizard page hand control back: move to the next validation (false when there is none)
     * or create the profile once an e-mail is validated.
     */
    public interface ValidationWizardPageCallback {
        void showAccountListFragment(List<Ws_MobileAccount> accountList, String compId, String value);

        boolean hasNextValidationType(Ws_AccountValidationTypes.AccountValidationType type, String compId, String value, String email);

        boolean hasNextValidationType(Ws_AccountValidationTypes.AccountValidationType type, String compId);

        void createNewProfileWithAccount(String compId, String value, String email);
    }

    private static final String ACCOUNT_ID = "ACCOUNT_ID";
    private String accountId;
    /** The account's validation after the employee id, if any: its own when that is another. */
    private String nextValidation;

    public static AccountWizardFragment newInstance(String accountId) {
        AccountWizardFragment fragment = new AccountWizardFragment();
        Bundle args = new Bundle();
        args.putString(ACCOUNT_ID, accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are set only by newInstance; a fragment made another way has none here.
        accountId = getArguments().getString(ACCOUNT_ID);
        ProfileUtils.send("GetAccount", (JsonObject account, String error) -> {
            // The reply can come after the fragment has left its host; with no context there is
            // nothing to show, so the reply is dropped.
            if (getContext() == null) {
                return;
            } else if (account == null) {
                new MessageDialog(getContext()).show("Error", error);
            } else if (Ws_AccountValidationTypes.AccountValidationType.EMPLOYEE_ID.name().equals(account.get("validation").getAsString())) {
                Bundle args = new Bundle();
                args.putString(EmployeeIdValidationFragment.ACCOUNT_ID, accountId);
                args.putString(EmployeeIdValidationFragment.COMP_ID, account.get("compId").getAsString());
                args.putBoolean(EmployeeIdValidationFragment.SHOW_SKIP_BUTTON, true);
                EmployeeIdValidationFragment page = new EmployeeIdValidationFragment();
                page.setArguments(args);
                page.setCallback(callback);
                showPage(page);
            } else {
                nextValidation = account.get("validation").getAsString();
                // Goes straight to the e-mail step: with nextValidation "EMAIL" that page is
                // shown; for any other value the call returns false and no page is shown.
                callback.hasNextValidationType(Ws_AccountValidationTypes.AccountValidationType.EMPLOYEE_ID, null);
            }
        }, "account", JsonObject.class, "accountId", accountId);
        return inflater.inflate(R.layout.fragment_account_wizard, container, false);
    }

    private void showPage(Fragment page) {
        // The reply may arrive after the fragment is detached, and getChildFragmentManager throws
        // on a fragment that is not attached.
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().replace(R.id.account_wizard_page_frame, page).commit();
        }
    }

    /**
     * Built with the fragment, so it exists before any reply or page can call it; it reads the
     * fragment's accountId and nextValidation.
     */
    private final ValidationWizardPageCallback callback = new ValidationWizardPageCallback() {
        @Override
        public void showAccountListFragment(List<Ws_MobileAccount> accountList, String compId, String value) {
        }

        /** After the employee id comes the e-mail domain, for an account validated by e-mail. */
        @Override
        public boolean hasNextValidationType(Ws_AccountValidationTypes.AccountValidationType type, String compId, String value, String email) {
            // Trace: account validation "EMAIL" shows the e-mail page and returns true;
            // "EMPLOYEE_ID" leaves nextValidation null and returns false. type, compId and value
            // play no part in the choice.
            if (!"EMAIL".equals(nextValidation)) {
                return false;
            }
            Bundle args = new Bundle();
            args.putString(EmailDomainValidationWizardPage.ACCOUNT_ID, accountId);
            EmailDomainValidationWizardPage page = new EmailDomainValidationWizardPage();
            page.setArguments(args);
            // The page's callback is narrowed to the profile step, so a validated e-mail goes
            // straight to createNewProfileWithAccount.
            page.setCallback(callback::createNewProfileWithAccount);
            showPage(page);
            return true;
        }

        @Override
        public boolean hasNextValidationType(Ws_AccountValidationTypes.AccountValidationType type, String compId) {
            return hasNextValidationType(type, compId, null, null);
        }

        /** A new profile of the account with the validated e-mail signs in. */
        @Override
        public void createNewProfileWithAccount(String compId, String value, String email) {
            ProfileUtils.send("CreateProfileWithAccount", (Ws_Profile profile, String error) -> {
                // A detached fragment has no activity, and instanceof is false for null, so the
                // profile is set only on a live host; the error dialog also needs a context.
                if (profile != null && getActivity() instanceof IProfileActivity) {
                    ((IProfileActivity) getActivity()).setProfile(profile);
                } else if (getContext() != null) {
                    new MessageDialog(getContext()).show("Error", error);
                }
            }, "profile", Ws_Profile.class, "accountId", accountId, "email", email);
        }
    };
}
