/*
 * Login-wizard page where a user signs in with a username or email and password, asks for password
 * recovery, opens sign-up, or enters an activation code. onCreateView inflates the layout, builds
 * the presenter around this page and binds every view, and one shared click listener routes each
 * button to the presenter or to the page callback. The overridden view-interface methods let the
 * page show messages, open the forgot-password dialog, switch into activation-code mode and hand a
 * logged-in profile to the host activity. Activation mode swaps the sign-in controls for code
 * entry and can register an SMS receiver that fills the code in.
 */
package com.sellarel.jlimomapprototype.fragment.profile.loginwizard.wizardpage.usernamelogin;

import android.content.Context;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.PermissionActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.dialog.ForgotPasswordDlg;
import com.sellarel.jlimomapprototype.dialog.MessageDialog;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.AbstractWizardPage;
import com.sellarel.jlimomapprototype.fragment.profile.loginwizard.LoginWizardFragment;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.utils.ProfileUtils;
import com.sellarel.jlimomapprototype.utils.SmsReceiver;
import com.sellarel.jlimomapprototype.view.TrButton;
import com.sellarel.jlimomapprototype.view.TrEditText;
import com.sellarel.jlimomapprototype.view.TrTextInputLayout;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.param.Ws_ForgotPasswordParam;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.List;

public class UsernameLoginWizardPage extends AbstractWizardPage implements IUsernameLoginWizardPage {

    /**
     * Full class name, returned by getFragmentTag as this page's fragment tag.
     */
    public static final String TAG = UsernameLoginWizardPage.class.getName();

    /**
     * Created in onCreateView and null before it; every button that uses it is also bound there.
     */
    private IUsernameLoginWizardPresenter presenter;

    private Menu menu;

    private TrEditText usernameET;
    private TrEditText passwordET;
    private TrEditText verifyCodeET;
    private ImageView ivUsername;
    private ImageView ivPassword;
    private ImageView ivActivationCode;
    private TrButton btnSignUp;
    private TrButton btnSignIn;
    private TrButton btnRecover;
    private TrButton btnVerifyCode;
    private TrButton btnResendCode;
    /**
     * Hidden while the activation code is pending and shown again when that mode ends.
     */
    private LinearLayout singUpButtonWrapper;
    private TrTextInputLayout usernameLayout;
    private TrTextInputLayout passwordLayoyt;
    /**
     * These four wrappers are the groups that showActivationCodeField swaps between the sign-in
     * layout and the code-entry layout.
     */
    LinearLayout signInRecoveryButtonsWrapper;
    LinearLayout resendCodeVerifyWrapper;
    LinearLayout passwordETWrappper;
    LinearLayout activationCodeWrapper;

    /**
     * Stays null until setUsernameLoginPageCallback is called; getUsernameLoginPageCallback then
     * supplies a no-op default.
     */
    private LoginWizardFragment.LoginFragmentCallback usernameLoginPageCallback;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_username_login_wizard_page, container, false);

        // A new presenter is built each time the view is created, so a recreated view never keeps
        // the old presenter.
        presenter = new UsernameLoginWizardPresenter(this);

        usernameET = (TrEditText) view.findViewById(R.id.fragment_username_Login_username_et);
        passwordET = (TrEditText) view.findViewById(R.id.fragment_username_Login_password_et);
        verifyCodeET = (TrEditText) view.findViewById(R.id.fragment_username_login_verification_code_et);

        ivUsername = (ImageView) view.findViewById(R.id.fragment_username_Login_username_imageview);
        ivPassword = (ImageView) view.findViewById(R.id.fragment_username_Login_password_imageview);
        ivActivationCode = (ImageView) view.findViewById(R.id.fragment_username_login_verification_code_imageview);
        ivActivationCode.setImageDrawable(IconUtils.recolorIcon(getContext(), R.drawable.password_icon));

        btnSignUp = (TrButton) view.findViewById(R.id.fragment_sign_up_button);
        btnSignUp.setOnClickListener(onClickListener);

        TrTextView notRegisteredText = (TrTextView) view.findViewById(R.id.not_registered_text_view);
        // With this config flag set, both the sign-up button and its "not registered" text are
        // hidden. Leaving activation mode later shows only the wrapper, so the button itself stays
        // hidden.
        if (Config.getIsAccountETGLogic()) {
            btnSignUp.setVisibility(View.GONE);
            notRegisteredText.setVisibility(View.GONE);
        }

        singUpButtonWrapper = (LinearLayout) view.findViewById(R.id.fragment_sign_up_button_wrapper);

        final TrTextInputLayout userNameLayout = (TrTextInputLayout) view.findViewById(R.id.text_input_user_name);

        // Adjust UI for the email login
        if (getContext() != null && AppState.getInitParameters(getContext()).isUseEmailAsLogin()) {
            userNameLayout.setHint("Email");
            usernameET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        }else {
            userNameLayout.setHint("Username");
        }

        // Same view as userNameLayout, kept as a field so the click listener can set and clear its
        // error.
        usernameLayout = (TrTextInputLayout) view.findViewById(R.id.text_input_user_name);
        passwordLayoyt = (TrTextInputLayout) view.findViewById(R.id.text_input_password);

        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);


        btnSignIn = (TrButton) view.findViewById(R.id.fragment_username_sign_in_button);
        btnSignIn.setOnClickListener(onClickListener);
        btnRecover = (TrButton) view.findViewById(R.id.fragment_username_recover_button);
        btnRecover.setOnClickListener(onClickListener);

        btnVerifyCode = (TrButton) view.findViewById(R.id.fragment_username_verify_button);
        btnVerifyCode.setOnClickListener(onClickListener);

        btnResendCode = (TrButton) view.findViewById(R.id.fragment_username_resend_code_button);
        btnResendCode.setOnClickListener(onClickListener);

        IconUtils.setSpecificIcon(getContext(), ivUsername, 35, 35, "user_icon.png", R.drawable.user_icon);
        IconUtils.setSpecificIcon(getContext(), ivPassword, 35, 35, "password_icon.png", R.drawable.password_icon);
        IconUtils.setSpecificIcon(getContext(), ivActivationCode, 35, 35, "password_icon.png", R.drawable.password_icon);

        signInRecoveryButtonsWrapper = (LinearLayout) view.findViewById(R.id.fragment_username_buttons_ll);
        resendCodeVerifyWrapper = (LinearLayout) view.findViewById(R.id.fragment_username_buttons_ll_resend_code_activate);
        passwordETWrappper = (LinearLayout) view.findViewById(R.id.fragment_username_Login_password_layout);
        activationCodeWrapper = (LinearLayout) view.findViewById(R.id.fragment_username_login_verification_code_layout);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        // Inflates the shared profile menu, then hides its show-options item; the null checks
        // cover a menu without that item.
        inflater.inflate(R.menu.profile, menu);
        this.menu = menu;
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.profile_menu_action_show_options);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the title is set again when the user returns to this page.
        this.setTitle("Login");

        // Delays showing the parent wizard's social-media icons by 400 ms. new Handler() binds to
        // the looper of the thread running onResume, so the runnable runs on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getParentWizardFragment().showSocialMediaIcons();
            }
        }, 400);
    }

    /**
     * Lets the owning wizard receive sign-up requests from this page. Until it is called, sign-up
     * clicks go to the no-op default.
     */
    public void setUsernameLoginPageCallback(LoginWizardFragment.LoginFragmentCallback callback) {
        this.usernameLoginPageCallback = callback;
    }

    public LoginWizardFragment.LoginFragmentCallback getUsernameLoginPageCallback() {
        // Callers never get null: when no callback is set, the default with empty methods is
        // returned.
        return usernameLoginPageCallback == null ? DEFFAULT_CALLBACK : usernameLoginPageCallback;
    }

    private int custId = -1;

    /**
     * Both methods are empty, so with no callback set a sign-up click only hides the keyboard.
     */
    private LoginWizardFragment.LoginFragmentCallback DEFFAULT_CALLBACK = new LoginWizardFragment.LoginFragmentCallback() {
        @Override
        public void openNewProfileFragment() {

        }

        @Override
        public void skipCurrentLoginMethod() {

        }
    };

    @Override
    public void showMessage(String title, String message) {
        // Skipped when the fragment has no context, for example after detaching, because the
        // dialog needs one.
        if (getContext() != null) {
            new MessageDialog(getContext()).show(title, message);
        }
    }

    @Override public void startForgotPasswordDialog() {
        // Opens the forgot-password dialog; its onOk ignores a null or empty email and a null
        // restore type.
        new ForgotPasswordDlg(getContext()).show(new ForgotPasswordDlg.Callback() {
            @Override public void onOk(String email, Ws_ForgotPasswordParam.RestorType type) {
                if (email == null || email.isEmpty() || type == null) {
                    return;
                }
                // The request's success and error replies each open a dialog, and each is again
                // skipped when the fragment has lost its context by the time the reply arrives.
                ProfileUtils.forgotPassword(getContext(), email, type, new ProfileUtils.ForgotPasswordCallback() {
                    @Override public void onSuccess(final String message) {
                        if (getContext() != null) {
                            new MessageDialog(getContext()).show("Forgot Password", message);
                        }
                    }

                    @Override public void onError(String message) {
                        if (getContext() != null) {
                            new MessageDialog(getContext()).show("Error", message);
                        }
                    }
                });
            }

            @Override public PermissionActivity getPermissionActivity() {
                // Gives the dialog the host activity for permission requests, or null when the
                // host is not a PermissionActivity.
                return getActivity() instanceof PermissionActivity ? (PermissionActivity) getActivity() : null;
            }
        });
    }

    /**
     * One listener serves all five buttons and picks the action by comparing view ids. The
     * keyboard is hidden first for every click.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();
            if (v.getId() == btnSignUp.getId()) {
                getUsernameLoginPageCallback().openNewProfileFragment();
            } else if (v.getId() == btnSignIn.getId()) {
                // Sign-in checks the username first and then the password. For example, "bob" with
                // an empty password sets the password error and turns off any username error. An
                // empty username sets only the username error and leaves any earlier password
                // error in place.
                if (getContext() != null) {
                    String username = usernameET.getText().toString();
                    String password = passwordET.getText().toString();
                    if (username != null && !username.isEmpty()) {
                        if (password != null && !password.isEmpty()) {

                            // Both fields are non-empty here. The presenter also gets the device
                            // id and whether the login name is an email.
                            presenter.signInButtonPressed(getContext(),username, password,
                                    DeviceUtils.getDeviceId(getContext()),AppState.getInitParameters(getContext()).isUseEmailAsLogin());
                        } else {
                            passwordLayoyt.setError("This field can not be empty");
                            passwordLayoyt.setErrorEnabled(true);
                            usernameLayout.setErrorEnabled(false);
                        }
                    } else {
                        usernameLayout.setError("This field can not be empty");
                        usernameLayout.setErrorEnabled(true);
                    }
                }
            } else if (v.getId() == btnRecover.getId()) {
                presenter.recoveryButtonPressed();
            } else if (v.getId() == btnVerifyCode.getId()) {
                if (getContext() != null) {
                    // Unlike sign-in, the code and username are passed on without any empty check.
                    String code = verifyCodeET.getText().toString();
                    String username = usernameET.getText().toString();
                    presenter.sendActivationCodeButtonPressed(code, DeviceUtils.getDeviceId(getContext()),username);
                }
            } else if (v.getId() == btnResendCode.getId()) {
                if (getContext() != null) {
                    // Resending the code sends only the device id; the username field is not read.
                    presenter.requestEmailActivationCode(DeviceUtils.getDeviceId(getContext()));
                }
            }
        }
    };

    /**
     * true hides sign-in, recovery, password and sign-up and shows the code field with resend and
     * verify; false restores the sign-in layout.
     */
    @Override public void showActivationCodeField(boolean show) {
        if (show) {
            // The username must stay fixed, since verify sends the field's current text with the
            // code.
            usernameET.setEnabled(false); // Since we are pending the activation, don't allow to modify the username
            signInRecoveryButtonsWrapper.setVisibility(View.GONE);
            resendCodeVerifyWrapper.setVisibility(View.VISIBLE);
            activationCodeWrapper.setVisibility(View.VISIBLE);
            passwordETWrappper.setVisibility(View.GONE);
            singUpButtonWrapper.setVisibility(View.GONE);
            // The code of an activation SMS fills the field; without the SMS permissions it is
            // typed. The host unregisters the receiver when it goes.
            if (getActivity() instanceof PermissionActivity) {
                final PermissionActivity activity = (PermissionActivity) getActivity();
                SmsReceiver.requestPermissions(activity, new SmsReceiver.RequestPermissionsCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        // Each code the receiver delivers replaces the current text of the code
                        // field.
                        SmsReceiver.registerReceiver(activity, code -> verifyCodeET.setText(code));
                    }

                    @Override
                    public void onPermissionsRejected(List<PermissionInfo> permissions) {
                    }
                });
            }
        } else {
            usernameET.setEnabled(true);
            signInRecoveryButtonsWrapper.setVisibility(View.VISIBLE);
            resendCodeVerifyWrapper.setVisibility(View.GONE);
            activationCodeWrapper.setVisibility(View.GONE);
            passwordETWrappper.setVisibility(View.VISIBLE);
            // The password is cleared when leaving activation mode, so the user has to type it
            // again to sign in.
            passwordET.setTrText("");
            singUpButtonWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProfileLoginSuccess(Ws_Profile profile) {
        if (profile!= null){
            hideKeyboard();
            ((ProfileActivity) getActivity()).setProfile(profile);
        }
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }


}
