/*
 * A wizard page that takes an account email, hands it to a presenter for checking, and then
 * switches to a step where an activation code is entered. onCreate reads the account id from the
 * arguments before onCreateView builds the views, creates the presenter with this page and shows
 * the id. A single click listener routes the four buttons to presenter calls, adding the device id
 * from DeviceUtils. The presenter is given this page, whose interface methods update the UI,
 * report errors and pass a validated email to the Callback.
 */
package com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.emaildomainvalidation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.AbstractWizardPage;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.view.TrButton;
import com.sellarel.jlimomapprototype.view.TrEditText;
import com.sellarel.jlimomapprototype.view.TrTextView;

public class EmailDomainValidationWizardPage extends AbstractWizardPage implements IEmailDomainValidationWizardPage {

    public static final String TAG = EmailDomainValidationWizardPage.class.getCanonicalName();

    /**
     * Argument key for the account id, prefixed with the canonical class name so it stays distinct
     * from other keys in the same Bundle.
     */
    public static final String ACCOUNT_ID = TAG + ".ACCOUNT_ID";

    private IEmailDomainValidationWizardPagePresenter presenter;

    private TrTextView accountIdTV;
    private TrEditText emailET;
    private TrEditText activationCodeET;
    private TrButton dontHaveEmailButton;
    private TrButton validateEmailButton;
    private TrButton sendActivationCodeBtn;
    private TrButton resendCode;
    private TrTextView enterEmailTV;
    private LinearLayout enterEmailWrapper;
    private LinearLayout enterActivationCodeWrapper;

    private TextInputLayout activationCodeInputLayout;

    private String accountId;

    /**
     * Starts as the shared no-op callback, so onEmailValidated has a target even if setCallback is
     * never called.
     */
    private Callback callback = DEFAULT_CALLBACK;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The shared profile menu is inflated and its options item is turned into a text-only SKIP
        // action that is always shown; the label is translated for the current language when a
        // context is attached, otherwise the literal "SKIP" is used.
        inflater.inflate(R.menu.profile, menu);
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.profile_menu_action_show_options);
            if (item != null) {
                item.setTitle(getContext() != null ? TranslatorFactory.getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), "SKIP") : "SKIP");
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(null);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Read here rather than in onCreateView because onCreate runs first, so the id is ready
        // when the view fills the label; a missing key leaves accountId null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(ACCOUNT_ID)) {
                if (arguments.containsKey(ACCOUNT_ID)) {
                    accountId = arguments.getString(ACCOUNT_ID);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle("Email validation");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_domain_validation_wizard_page, container, false);

        accountIdTV = (TrTextView) view.findViewById(R.id.fragment_email_domain_validation_wizard_account_id_tv);
        emailET = (TrEditText) view.findViewById(R.id.fragment_email_domain_validation_wizard_account_email_et);


        dontHaveEmailButton = (TrButton) view.findViewById(R.id.fragment_email_domain_validation_wizard_dont_have_email_button);
        validateEmailButton = (TrButton) view.findViewById(R.id.fragment_email_domain_validation_wizard_validate_account_email_button);
        dontHaveEmailButton.setOnClickListener(onClickListener);
        validateEmailButton.setOnClickListener(onClickListener);

        enterEmailTV = (TrTextView) view.findViewById(R.id.fragment_email_domain_validation_wizard_please_enter_your_email_tv);
        resendCode = (TrButton) view.findViewById(R.id.fragment_email_domain_validation_wizard_resend_code);
        resendCode.setOnClickListener(onClickListener);

        activationCodeInputLayout = (TextInputLayout) view.findViewById(R.id.fragment_acount_domain_wizard_activation_code_input_layout);

        enterEmailWrapper = (LinearLayout) view.findViewById(R.id.fragment_email_domain_validation_wizard_enter_email_wrapper);
        enterActivationCodeWrapper = (LinearLayout) view.findViewById(R.id.fragment_email_domain_validation_wizard_enter_validation_code_wrapper);
        sendActivationCodeBtn = (TrButton) view.findViewById(R.id.fragment_email_domain_validation_wizard_send_validation_code);
        activationCodeET = (TrEditText) view.findViewById(R.id.fragment_email_domain_validation_wizard_enter_validation_code_edit_text);

        sendActivationCodeBtn.setOnClickListener(onClickListener);

        // A new presenter is made each time the view is built, so it is bound to the view set that
        // exists now.
        presenter = new EmailDomainValidationWizardPagePresenter(this);

        if (accountId != null) {
            accountIdTV.setText(accountId);
        }

        return view;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Shared by all four buttons and dispatched on the view id; while the fragment has no context,
     * the clicks that need a device id do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.fragment_email_domain_validation_wizard_dont_have_email_button) {
                presenter.dontHaveEmail();
            } else if (v.getId() == R.id.fragment_email_domain_validation_wizard_validate_account_email_button) {
                if (getContext() != null) {
                    presenter.validateEmailByDomain(DeviceUtils.getDeviceId(getContext()), accountId, emailET.getText().toString());
                }
            } else if(v.getId() == R.id.fragment_email_domain_validation_wizard_send_validation_code) {
                if (getContext() != null && activationCodeET != null ) {
                    // An empty code never reaches the presenter; the error is shown on the input
                    // layout instead.
                    if (!activationCodeET.getText().toString().isEmpty()) {
                        presenter.sendValidationCode(activationCodeET.getText().toString(), DeviceUtils.getDeviceId(getContext()));
                    } else {
                        activationCodeInputLayout.setError("Can not be empty");
                        activationCodeInputLayout.setErrorEnabled(true);
                    }
                }
            } else if (v.getId() == R.id.fragment_email_domain_validation_wizard_resend_code) {
                // Resend repeats the same domain validation with the current email text; after
                // showEnterActivationCodeField the email field is disabled, so this is the address
                // already submitted.
                if (getContext() != null) {
                    presenter.validateEmailByDomain(DeviceUtils.getDeviceId(getContext()), accountId, emailET.getText().toString());
                }
            }
        }
    };

    @Override
    public void onError(String message) {
        super.showMessage(message);
    }

    @Override
    public void onEmailValidated(String deviceId, String accountId, String email) {
        // Passes the validated values to whatever callback is set; with the default callback they
        // are dropped.
        callback.createNewProfileWithAccount(deviceId, accountId, email);
    }

    @Override
    public void onDontHaveEmail() {

    }

    /**
     * A null argument falls back to DEFAULT_CALLBACK, so callback is never null.
     */
    public void setCallback(Callback callback) {
        this.callback = callback == null ? DEFAULT_CALLBACK : callback;
    }

    /**
     * A no-op Callback that also serves as the default.
     */
    public static class SimpleCallback implements Callback {
        @Override
        public void createNewProfileWithAccount(String deviceId, String accountId, String email) {
            //ignore
        }

    }

    /**
     * Receives the device id, account id and email once the email has been validated.
     */
    public interface Callback {
        void createNewProfileWithAccount(String deviceId, String accountId, String email);
    }

    private static final Callback DEFAULT_CALLBACK = new SimpleCallback();

    @Override
    public void showProgress(String label) {
        super.showProgress(label);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public void showEnterActivationCodeField() {
        // The guard skips the switch when the view has not been built; otherwise the email actions
        // are hidden, the email is locked in place and the code entry area is shown.
        if (enterActivationCodeWrapper != null && enterEmailWrapper != null) {
            validateEmailButton.setVisibility(View.GONE);
            dontHaveEmailButton.setVisibility(View.GONE);

            enterEmailTV.setTrText("Verification code was sent to your email address");

            emailET.setEnabled(false);

            enterActivationCodeWrapper.setVisibility(View.VISIBLE);
            dontHaveEmailButton.setVisibility(View.GONE);
        }
    }




}
