/*
 * A wizard page that validates an account first by employee ID and then by a code, and can end by
 * signing in a profile. onCreateView binds the views, creates the presenter with this page, passes
 * it the company and account ids from the arguments, and reads the skip flag. The skip flag only
 * affects the menu if it is set before onCreateOptionsMenu runs. The three buttons share one
 * listener that forwards the typed text to the presenter. The page's interface methods switch
 * between the ID and code areas, show messages, dialogs and progress, and ask the wizard callback
 * for the next step. Back moves from the code area to the ID area.
 */
package com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.employeeidvalidation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.dialog.profilelist.ProfileListDialog;
import com.sellarel.jlimomapprototype.fragment.IBackButtonHandler;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.AccountWizardFragment;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.AbstractWizardPage;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.AnalyticUtils;
import com.sellarel.jlimomapprototype.view.TrButton;
import com.sellarel.jlimomapprototype.view.TrEditText;
import com.sellarel.ws.obj.EventType;
import com.sellarel.ws.obj.payment.account.Ws_AccountValidationTypes;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;
import com.sellarel.ws.obj.profile.Ws_Profile;
import com.sellarel.ws.obj.profile.Ws_ProfileVerificationObj;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class EmployeeIdValidationFragment extends AbstractWizardPage implements IEmployeeIdValidationFragment
        , IBackButtonHandler {

    public static final String TAG = EmployeeIdValidationFragment.class.getCanonicalName();
    public static final String ACCOUNT_ID = TAG + ".ACCOUNT_ID";
    /**
     * Boolean argument; when the key is absent, getBoolean yields false and SKIP keeps the menu's
     * default state.
     */
    public static final String SHOW_SKIP_BUTTON = TAG + ".SHOW_SKIP_BUTTON";
    public static final String COMP_ID = TAG + ".COMP_ID";

    private TrButton continueBtn;
    private TrEditText employeeIdEditText;
    private LinearLayout enterCodeWrapper;
    private LinearLayout employeeIdTextViewWrapper;
    private TrEditText validationCodeET;
    private TrButton resendCode;
    private TrButton validateCode;
    private IEmployeeIdValidationPresenter presenter;
    /**
     * Starts as the no-op default, so the menu and presenter paths have a target before
     * setCallback is called.
     */
    private AccountWizardFragment.ValidationWizardPageCallback callback = DEFAULT_CALLBACK;

    private boolean isShowSkipButton = false;
    Menu menu;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping SKIP hides the keyboard and asks the wizard to move past EMPLOYEE_ID with null
        // company id, value and email; returning true consumes the tap.
        if (item.getItemId() == R.id.profile_menu_action_show_options) {
            hideKeyboard();
            callback.hasNextValidationType(Ws_AccountValidationTypes.AccountValidationType.EMPLOYEE_ID, null, null, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile, menu);
        this.menu = menu;
        if (menu != null) {
            // The item is retitled and made visible only when the skip flag is set; otherwise it
            // keeps whatever the profile menu defines.
            if (isShowSkipButton) {
                MenuItem item = menu.findItem(R.id.profile_menu_action_show_options);
                if (item != null) {
                    item.setTitle(getContext() != null ? TranslatorFactory.getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), "SKIP") : "SKIP");
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon(null);
                    item.setVisible(true);
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void showProgress(String label) {
        super.showProgress(label);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public void setProfile(Ws_Profile profile) {
        // Acts only when the host activity is an IProfileActivity and the profile is non-null; a
        // sign-in event of type ACCOUNT is logged when a context exists, and then the profile is
        // handed to the activity.
        if (getActivity() instanceof IProfileActivity) {

            if (profile != null) {

                HashMap<String, String> params = new HashMap<>();
                params.put(AnalyticUtils.SIGN_IN_TYPE, AnalyticUtils.SignInUpTypes.ACCOUNT.typeName);

                if (getContext() != null) {
                    AnalyticUtils.logEvent(getContext(), EventType.PROFILE_SIGN_IN, params);
                }

                ((IProfileActivity) getActivity()).setProfile(profile);
            }
        }
    }

    @Override
    public void showMsg(String title, String message) {
        // The title is not used; only the message is shown.
        super.showMessage(message);
    }

    @Override
    public void showProfileDialog(Collection<Ws_ProfileVerificationObj> profileVerificationObjs) {
        // Choosing a verification entry sends it to presenter.authenticateProfile; plain profile
        // selection is ignored.
        ProfileListDialog dialog = new ProfileListDialog(getContext());
        dialog.showVerificationProfiles(profileVerificationObjs, new ProfileListDialog.ProfileListDialogCallback() {
            @Override
            public void onProfileSelected(Ws_Profile profile) {
                // ignore
            }

            @Override
            public void onProfileAuthenticationSelected(Ws_ProfileVerificationObj profileVerificationObj) {
                presenter.authenticateProfile(profileVerificationObj);
            }
        });
    }

    @Override
    public void showAccountValidationCodeArea(boolean show) {
        // true hides the ID entry and shows the code area, and false does the reverse; both
        // wrappers come from onCreateView, so this must run after it.
        if (show) {
            employeeIdTextViewWrapper.setVisibility(View.GONE);
            enterCodeWrapper.setVisibility(View.VISIBLE);
        } else {
            employeeIdTextViewWrapper.setVisibility(View.VISIBLE);
            enterCodeWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasNextValidationType(String compId) {
        // Delegates to the two-argument callback overload for EMPLOYEE_ID; the default callback
        // always answers false.
        return callback.hasNextValidationType(Ws_AccountValidationTypes.AccountValidationType.EMPLOYEE_ID, compId);
    }

    @Override
    public Context getCurrentContext() {
        // This is null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_id_validation_wizard_page, container, false);

        continueBtn = view.findViewById(R.id.fragment_employee_id_validation_wizard_validate_account_by_id_btn);
        continueBtn.setOnClickListener(onClickListener);

        resendCode = view.findViewById(R.id.fragment_employee_validation_wizard_resend_code_btn);
        resendCode.setOnClickListener(onClickListener);

        validateCode = view.findViewById(R.id.fragment_employee_validation_wizard_validate_btn);
        validateCode.setOnClickListener(onClickListener);

        enterCodeWrapper = view.findViewById(R.id.fragment_employee_id_validation_wizard_account_employee_id_wrapper);
        employeeIdEditText = view.findViewById(R.id.fragment_employee_id_validation_wizard_employee_id);
        employeeIdTextViewWrapper = view.findViewById(R.id.employee_id_text_view_wrapper);

        validationCodeET = view.findViewById(R.id.fragment_employee_id_validation_wizard_enter_validation_code_edit_text);

        presenter = new EmployeeIdValidationPresenter(this);

        // Parsed after the presenter exists because init is called on it; keys that are absent
        // pass null to init. With no arguments Bundle at all, init is never called and the skip
        // flag stays false.
        Bundle arguments = getArguments();

        if (arguments != null) {
            String accountId = null;
            String compId = null;
            if (arguments.containsKey(ACCOUNT_ID)) {
                accountId = arguments.getString(ACCOUNT_ID);
            }

            if (arguments.containsKey(COMP_ID)) {
                compId = arguments.getString(COMP_ID);
            }
            presenter.init(compId, accountId);
            isShowSkipButton = arguments.getBoolean(SHOW_SKIP_BUTTON);
        }

        return view;
    }

    /**
     * Matches the clicked view by instance against the fields set in onCreateView, so only the
     * buttons of the current view are recognised.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v != null) {
                if (v.equals(continueBtn)) {
                    presenter.validateByEmployeeId(employeeIdEditText.getText().toString());
                } else if (v.equals(resendCode)) {
                    presenter.resendCode();
                } else if (v.equals(validateCode)) {
                    presenter.sendActivationCode(validationCodeET.getText().toString());
                }
            }
        }
    };

    public void setCallback(AccountWizardFragment.ValidationWizardPageCallback callback) {
        this.callback = callback;
    }


    /**
     * Every method is a no-op and both hasNextValidationType overloads return false, so the page
     * does nothing further without a wizard callback.
     */
    private static final AccountWizardFragment.ValidationWizardPageCallback DEFAULT_CALLBACK = new AccountWizardFragment.ValidationWizardPageCallback() {
        @Override
        public void showAccountListFragment(List<Ws_MobileAccount> accountList, String compId, String value) {

        }

        @Override
        public boolean hasNextValidationType(Ws_AccountValidationTypes.AccountValidationType type, String compId, String value, String email) {
            return false;
        }

        @Override
        public boolean hasNextValidationType(Ws_AccountValidationTypes.AccountValidationType type, String compId) {
            return false;
        }

        @Override
        public void createNewProfileWithAccount(String compId, String value, String email) {
            //ignore
        }
    };

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onResume() {
        // The keyboard is hidden and the title is reset each time the page returns to the
        // foreground.
        super.onResume();
        hideKeyboard();
        setTitle("Login");
    }

    @Override
    public boolean handleBackButton() {
        // In the code area, back returns to the employee ID entry and consumes the press;
        // otherwise false lets the host handle it. The view must exist, because enterCodeWrapper
        // is read directly.
        if (enterCodeWrapper.getVisibility() == View.VISIBLE) {
            showAccountValidationCodeArea(false);
            return true;
        }
        return false;
    }
}
