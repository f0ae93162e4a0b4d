/*
 * Exercises ProfileActivity's pages against the stub backend. These cover login by username,
 * account number or saved profile, the company account wizards, SMS activation, sign-up, editing,
 * payment methods and logout. Before each test the backend starts and LauncherActivity runs until
 * it starts its next screen, which stores the company settings. After each test
 * Config.ACCESS_A_RIDE is turned off again through TestBackend.setConfig, because Config's
 * settings map is static. open() stores a profile or none and builds the screen, page() reads the
 * fragment in profile_frame, and message() waits for and clears the latest message dialog. The
 * backend's profiles map and request log show what reached the server.
 */
package com.sellarel.jlimomapprototype.activity.profile.v1;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragment;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.AbstractWizardPage;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.emaildomainvalidation.EmailDomainValidationWizardPage;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage.employeeidvalidation.EmployeeIdValidationFragment;
import com.sellarel.jlimomapprototype.fragment.profile.loginwizard.LoginWizardFragment;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.SmsReceiver;
import com.sellarel.jlimomapprototype.utils.SmsReceiverTest;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.profile.Ws_Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.TimeZone;

import stubs.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * A complete profile with the agreement given. Tests derive variants with replace: "true"
     * occurs only in chargeAgree, so replace("true", "false") withdraws the agreement, and
     * replacing the phone number gives one with a country code.
     */
    private static final String ANN = "{\"custId\":101,\"nameFirst\":\"Ann\",\"nameLast\":\"Rider\",\"phoneNumber\":\"2125550101\","
            + "\"email\":\"ann@example.com\",\"chargeAgree\":true}";
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        // The program's start loads the company settings, then opens the booking screen.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Waits until the launcher has started its next activity; by then the company settings
        // that setInitParam later copies are stored.
        TestBackend.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
    }

    @After
    public void stopBackend() throws Exception {
        // The settings map is static, so a switch left on here would carry Config.ACCESS_A_RIDE
        // into the next test.
        TestBackend.setConfig(Config.ACCESS_A_RIDE, false);
        backend.stop();
    }

    /** Stores the profile (none for null) and opens the profile screen. */
    private static ProfileActivity open(String profileJson) {
        AppState.setCurrentProfile(RuntimeEnvironment.getApplication(),
                profileJson == null ? null : GsonUtils.fromJson(profileJson, Ws_Profile.class));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Idling the looper for 500 ms runs posted and delayed work, so the first page fragment is
        // attached before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static Fragment page(ProfileActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.profile_frame);
    }

    private static String text(ProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAStoredProfileTheLoginOpens() {
        assertTrue(page(open(null)) instanceof LoginWizardFragment);
    }

    @Test
    public void accessARideAsksForTheMissingDetailsThenTheAgreement() throws Exception {
        TestBackend.setConfig(Config.ACCESS_A_RIDE, true);
        // With Config.ACCESS_A_RIDE on, the first page depends on the stored profile. A profile
        // with only a name opens registration, a complete one without the agreement opens the
        // privacy policy, and a complete, agreed one opens the editor.
        assertTrue(page(open("{\"custId\":101,\"nameFirst\":\"Ann\"}")) instanceof RegistrationAccountFragment);
        assertTrue(page(open(ANN.replace("true", "false"))) instanceof PrivacyPolicyFragment);
        assertTrue(page(open(ANN)) instanceof ProfileEditorFragment);
    }

    private static void type(ProfileActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theAccessARideLoginChecksTheAccountAndGoesOnToTheProfile() throws Exception {
        TestBackend.setConfig(Config.ACCESS_A_RIDE, true);
        ProfileActivity activity = open(null);
        // Password "secret2" is refused with a message shown in the page itself. "secret1" is
        // accepted, makes customer 101 current and opens the editor with editable fields, unlike
        // the read-only editor shown without the switch.
        type(activity, R.id.start_profile_account_et, "A-1001");
        type(activity, R.id.start_profile_password_et, "secret2");
        activity.findViewById(R.id.start_profile_login_button).performClick();
        TestBackend.idleUntil(() -> !text(activity, R.id.start_profile_message).isEmpty());
        assertEquals("Account number or password is wrong", text(activity, R.id.start_profile_message));

        type(activity, R.id.start_profile_password_et, "secret1");
        activity.findViewById(R.id.start_profile_login_button).performClick();
        TestBackend.idleUntil(() -> page(activity) instanceof ProfileEditorFragment);
        assertEquals(101, AppState.getCurrentProfile(activity).getCustId());
        assertTrue(activity.findViewById(R.id.fragment_profile_editor_first_name_et).isEnabled());
    }

    @Test
    public void registrationCompletesTheProfileThenAsksForTheAgreement() throws Exception {
        TestBackend.setConfig(Config.ACCESS_A_RIDE, true);
        ProfileActivity activity = open("{\"custId\":101,\"nameFirst\":\"Ann\"}");
        type(activity, R.id.registration_account_first_name_et, "Ann");
        type(activity, R.id.registration_account_last_name_et, "Lee");
        type(activity, R.id.registration_account_email_et, "ann@lee.com");
        type(activity, R.id.phone_number_view_phone_number_et, "2125550199");
        // The register button sends the typed details. The backend's profile 101 must get the new
        // last name, and the local current profile the new email.
        activity.findViewById(R.id.registration_account_register_button).performClick();

        TestBackend.idleUntil(() -> page(activity) instanceof PrivacyPolicyFragment);
        assertEquals("Lee", backend.profiles.get(101).get("nameLast").getAsString());
        assertEquals("ann@lee.com", AppState.getCurrentProfile(activity).getEmail());
    }

    @Test
    public void theTermsComeFromTheServerAndAgreeingGoesOnToTheProfile() throws Exception {
        TestBackend.setConfig(Config.ACCESS_A_RIDE, true);
        ProfileActivity activity = open(ANN.replace("true", "false"));
        // The web view must load Config.getTermsFileUrl, and opening that address directly must
        // return HTTP 200 from the stub backend.
        String url = shadowOf((WebView) activity.findViewById(R.id.privacy_policy_web_view)).getLastLoadedUrl();
        assertEquals(Config.getTermsFileUrl(), url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        // Agreeing must set chargeAgree both on the backend's profile 101 and in the stored
        // current profile before the editor opens.
        activity.findViewById(R.id.privacy_policy_agree_button).performClick();
        TestBackend.idleUntil(() -> page(activity) instanceof ProfileEditorFragment);
        assertTrue(backend.profiles.get(101).get("chargeAgree").getAsBoolean());
        assertTrue(AppState.getCurrentProfile(activity).isChargeAgree());
    }

    @Test
    public void theStoredProfileIsShownReadOnly() {
        // Without Config.ACCESS_A_RIDE, a stored profile opens the editor with its values filled
        // in and its fields disabled.
        ProfileActivity activity = open(ANN);
        assertEquals("Ann", text(activity, R.id.fragment_profile_editor_first_name_et));
        assertEquals("ann@example.com", text(activity, R.id.fragment_profile_editor_email_et));
        assertEquals("2125550101", text(activity, R.id.phone_number_view_phone_number_et));
        assertFalse(activity.findViewById(R.id.fragment_profile_editor_last_name_et).isEnabled());
    }

    @Test
    public void aNumberGivenWithItsCountryCodeKeepsIt() {
        // The stored number "+4930123456" shows as "30123456", so the country code is kept apart
        // from the number field.
        assertEquals("30123456", text(open(ANN.replace("2125550101", "+4930123456")), R.id.phone_number_view_phone_number_et));
    }

    @Test
    public void anEditedProfileIsSavedOnTheServerAndLocally() throws Exception {
        ProfileActivity activity = open(ANN);
        // The first press of the action button turns on editing and the second saves. Afterwards
        // the fields must be disabled again, and the backend and local profile must hold "Anna".
        activity.findViewById(R.id.fragment_profile_editor_action_button).performClick();
        ((TextView) activity.findViewById(R.id.fragment_profile_editor_first_name_et)).setText("Anna");
        activity.findViewById(R.id.fragment_profile_editor_action_button).performClick();

        TestBackend.idleUntil(() -> "Anna".equals(AppState.getCurrentProfile(activity).getNameFirst()));
        assertEquals("Anna", backend.profiles.get(101).get("nameFirst").getAsString());
        assertFalse(activity.findViewById(R.id.fragment_profile_editor_first_name_et).isEnabled());
    }

    @Test
    public void theRiderPaymentMethodsAreListedAndTheDefaultSetIsKept() throws Exception {
        ListView list = open(ANN).findViewById(R.id.fragment_profile_editor_payment_list);
        // The payment adapter is set after the screen opens, so the test waits for it; row 0 is
        // the account A-1001.
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        ViewGroup row = list.getAdapter().getView(0, null, list).findViewById(R.id.swipe_payment_view);
        assertEquals("Account A-1001", ((TextView) row.getChildAt(0)).getText().toString());

        // Clicking the row's first child opens the panel in its second child. The panel's first
        // button marks the method as default and hides the panel. Opening the screen again must
        // still show it as default.
        row.getChildAt(0).performClick();
        ViewGroup panel = (ViewGroup) row.getChildAt(1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.getChildAt(0).performClick();
        assertTrue(((PaymentObj) list.getAdapter().getItem(0)).isDefault());
        assertEquals(View.GONE, panel.getVisibility());
        ListView again = open(ANN).findViewById(R.id.fragment_profile_editor_payment_list);
        TestBackend.idleUntil(() -> again.getAdapter() != null);
        assertTrue(((PaymentObj) again.getAdapter().getItem(0)).isDefault());
    }

    @Test
    public void aChosenCountryAndAValidNumberAreSaved() throws Exception {
        ProfileActivity activity = open(ANN);
        activity.findViewById(R.id.fragment_profile_editor_action_button).performClick();
        ((Spinner) activity.findViewById(R.id.phone_number_view_country_code_spinner)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        TextView number = activity.findViewById(R.id.phone_number_view_phone_number_et);
        number.setText("12");
        activity.findViewById(R.id.fragment_profile_editor_action_button).performClick();
        assertEquals("Phone number is not valid", String.valueOf(((TextInputLayout)
                activity.findViewById(R.id.phone_number_view_phone_number_et_input_layout)).getError()));

        number.setText("2071234567");
        activity.findViewById(R.id.fragment_profile_editor_action_button).performClick();
        TestBackend.idleUntil(() -> "+442071234567".equals(AppState.getCurrentProfile(activity).getPhoneNumber()));
        assertEquals("+442071234567", backend.profiles.get(101).get("phoneNumber").getAsString());
    }

    @Test
    public void anEmptyRequiredFieldShowsItsErrorAndNothingIsSent() {
        ProfileActivity activity = open(ANN);
        activity.findViewById(R.id.fragment_profile_editor_action_button).performClick();
        ((TextView) activity.findViewById(R.id.fragment_profile_editor_last_name_et)).setText("");
        activity.findViewById(R.id.fragment_profile_editor_action_button).performClick();

        assertEquals("This field is required", String.valueOf(((TextInputLayout)
                activity.findViewById(R.id.fragment_profile_editor_last_name_input_layout)).getError()));
        assertNull(((TextInputLayout)
                activity.findViewById(R.id.fragment_profile_editor_first_name_input_layout)).getError());
        assertFalse(backend.log.stream().anyMatch(call -> call.startsWith("SaveProfile")));
    }

    @Test
    public void loggingOutOnceClearsTheProfileHereAndOnTheServer() throws Exception {
        ProfileActivity activity = open(ANN);
        View logout = activity.findViewById(R.id.fragment_profile_editor_cancel_editor_mode_button);
        // Two quick clicks on logout must lead to a single Logout request and a cleared current
        // profile.
        logout.performClick();
        logout.performClick();

        TestBackend.idleUntil(() -> page(activity) instanceof LoginWizardFragment);
        Thread.sleep(300); // a second request, had there been one, reaches the server
        assertEquals(1, backend.log.stream().filter(call -> call.startsWith("Logout")).count());
        assertNull(AppState.getCurrentProfile(activity));
    }

    private static void click(ProfileActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs the work the click posted, so the next check sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a new message dialog (not a progress one) and returns its text. */
    private static String message() throws Exception {
        // ProgressDialog extends AlertDialog, so it is excluded explicitly; otherwise a busy
        // spinner would be taken as the answer. Both shadows are reset afterwards so the next call
        // waits for a new dialog instead of returning this one.
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        String text = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        return text;
    }

    private static CharSequence error(ProfileActivity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    @Test
    public void theUsernameLoginChecksThePasswordOnTheServerAndGoesOnToTheProfile() throws Exception {
        ProfileActivity activity = open(null);
        // Empty fields are checked in order: first the username error, then, once a username is
        // typed, the password error with the username error cleared. A wrong password gets a
        // dialog, and "secret1" signs in customer 101.
        click(activity, R.id.fragment_username_sign_in_button);
        assertEquals("This field can not be empty", String.valueOf(error(activity, R.id.text_input_user_name)));
        type(activity, R.id.fragment_username_Login_username_et, "ann");
        click(activity, R.id.fragment_username_sign_in_button);
        assertEquals("This field can not be empty", String.valueOf(error(activity, R.id.text_input_password)));
        assertNull(error(activity, R.id.text_input_user_name));

        type(activity, R.id.fragment_username_Login_password_et, "secret2");
        click(activity, R.id.fragment_username_sign_in_button);
        assertEquals("Username or password is wrong", message());
        type(activity, R.id.fragment_username_Login_password_et, "secret1");
        click(activity, R.id.fragment_username_sign_in_button);
        TestBackend.idleUntil(() -> page(activity) instanceof ProfileEditorFragment);
        assertEquals(101, AppState.getCurrentProfile(activity).getCustId());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheAnswer() throws Exception {
        ProfileActivity activity = open(null);
        click(activity, R.id.fragment_username_recover_button);
        // The shadow is reset right after taking the forgot-password dialog, so message() waits
        // for the server's answer dialog rather than this one.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        ((TextView) dialog.findViewById(R.id.forgot_password_email_et)).setText("bob@example.com");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Your password was sent to bob@example.com", message());
    }

    @Test
    public void aSavedProfilePickedFromTheListBecomesCurrent() throws Exception {
        // Ann is stored as current and then open(null) stores no profile. The saved profiles list
        // is still expected to offer her, and picking her row makes customer 101 current.
        AppState.setCurrentProfile(RuntimeEnvironment.getApplication(), GsonUtils.fromJson(ANN, Ws_Profile.class));
        ProfileActivity activity = open(null);
        click(activity, R.id.login_wizard_saved_profiles_button);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.sl_dlg_list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann Rider", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        row.performClick();
        TestBackend.idleUntil(() -> page(activity) instanceof ProfileEditorFragment);
        assertEquals(101, AppState.getCurrentProfile(activity).getCustId());
    }

    @Test
    public void theEmailLoginTakesTextTypedAsAnEmailAddress() {
        // Merges useEmailAsLogin into the stored init parameters before the screen opens, so the
        // username field takes email input.
        TestBackend.setInitParam("useEmailAsLogin", true);
        TextView email = open(null).findViewById(R.id.fragment_username_Login_username_et);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, email.getInputType());
    }

    /** Signs in as the rider to activate and answers the request for the SMS permissions. */
    private static ProfileActivity activation(int answer) throws Exception {
        ProfileActivity activity = open(null);
        type(activity, R.id.fragment_username_Login_username_et, "cy");
        type(activity, R.id.fragment_username_Login_password_et, "secret3");
        click(activity, R.id.fragment_username_sign_in_button);
        View code = activity.findViewById(R.id.fragment_username_login_verification_code_layout);
        TestBackend.idleUntil(() -> code.getVisibility() == View.VISIBLE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer, answer});
        return activity;
    }

    private static String sms(ProfileActivity activity, String text) throws Exception {
        // Broadcasts SMS_RECEIVED with PDUs built by SmsReceiverTest.sms, runs the looper and
        // returns the code field's text.
        activity.sendBroadcast(new Intent(SmsReceiver.SMS_RECEIVED).putExtra("pdus", SmsReceiverTest.sms(text)));
        shadowOf(Looper.getMainLooper()).idle();
        return text(activity, R.id.fragment_username_login_verification_code_et);
    }

    @Test
    public void anActivationSmsFillsInItsCode() throws Exception {
        ProfileActivity activity = activation(PackageManager.PERMISSION_GRANTED);
        // A text without the activation phrase leaves the field empty. "Enter activation code:
        // 1234" fills in 1234.
        assertEquals("", sms(activity, "See you at 10"));
        assertEquals("1234", sms(activity, "Enter activation code: 1234"));
    }

    @Test
    public void withTheSmsRefusedAProfileToActivateSignsInWithTheTypedCode() throws Exception {
        ProfileActivity activity = activation(PackageManager.PERMISSION_DENIED);
        // With the permission refused, the same SMS fills nothing, and the code must be typed.
        // Resending confirms by dialog, "0000" is refused, and Backend.ACTIVATION_CODE signs in
        // customer 103.
        assertEquals("", sms(activity, "Enter activation code: 1234"));
        click(activity, R.id.fragment_username_resend_code_button);
        assertEquals("A new code was sent to your e-mail", message());
        type(activity, R.id.fragment_username_login_verification_code_et, "0000");
        click(activity, R.id.fragment_username_verify_button);
        assertEquals("Wrong activation code", message());
        type(activity, R.id.fragment_username_login_verification_code_et, Backend.ACTIVATION_CODE);
        click(activity, R.id.fragment_username_verify_button);
        TestBackend.idleUntil(() -> page(activity) instanceof ProfileEditorFragment);
        assertEquals(103, AppState.getCurrentProfile(activity).getCustId());
    }

    /** Opens the company account's wizard and waits for its first page. */
    private static AbstractWizardPage account(ProfileActivity activity, String accountId) throws Exception {
        // The wizard sits two fragment managers deep: the login page's child in
        // login_wizard_page_frame, whose own child in account_wizard_page_frame is the wizard
        // page. The test waits until that inner page exists.
        type(activity, R.id.login_wizard_account_id_et, accountId);
        click(activity, R.id.login_wizard_account_button);
        Fragment wizard = page(activity).getChildFragmentManager().findFragmentById(R.id.login_wizard_page_frame);
        TestBackend.idleUntil(() -> wizard.getChildFragmentManager().findFragmentById(R.id.account_wizard_page_frame) != null);
        return (AbstractWizardPage) wizard.getChildFragmentManager().findFragmentById(R.id.account_wizard_page_frame);
    }

    @Test
    public void theEmailDomainIsCheckedAndItsCodeCreatesTheProfile() throws Exception {
        ProfileActivity activity = open(null);
        // Account GLOBEX opens the email domain page. An address outside the domain is refused by
        // dialog; a globex.com address shows the code entry, an empty code gets an error, and the
        // activation code creates the profile with that email.
        assertTrue(account(activity, "GLOBEX") instanceof EmailDomainValidationWizardPage);
        type(activity, R.id.fragment_email_domain_validation_wizard_account_email_et, "rita@other.com");
        click(activity, R.id.fragment_email_domain_validation_wizard_validate_account_email_button);
        assertEquals("This e-mail does not belong to the account", message());

        type(activity, R.id.fragment_email_domain_validation_wizard_account_email_et, "rita@globex.com");
        click(activity, R.id.fragment_email_domain_validation_wizard_validate_account_email_button);
        View code = activity.findViewById(R.id.fragment_email_domain_validation_wizard_enter_validation_code_wrapper);
        TestBackend.idleUntil(() -> code.getVisibility() == View.VISIBLE);
        click(activity, R.id.fragment_email_domain_validation_wizard_send_validation_code);
        assertEquals("Can not be empty", String.valueOf(error(activity, R.id.fragment_acount_domain_wizard_activation_code_input_layout)));
        type(activity, R.id.fragment_email_domain_validation_wizard_enter_validation_code_edit_text, Backend.ACTIVATION_CODE);
        click(activity, R.id.fragment_email_domain_validation_wizard_send_validation_code);
        TestBackend.idleUntil(() -> page(activity) instanceof ProfileEditorFragment);
        assertEquals("rita@globex.com", AppState.getCurrentProfile(activity).getEmail());
    }

    @Test
    public void skipOnTheEmailPageGoesBackToTheLogin() throws Exception {
        ProfileActivity activity = open(null);
        AbstractWizardPage page = account(activity, "GLOBEX");
        // Selecting the options menu item on the wizard page must be handled and, once the looper
        // runs, show the username sign-in again.
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(R.id.profile_menu_action_show_options)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.fragment_username_sign_in_button).isShown());
    }

    @Test
    public void anEmployeeIdFindsTheProfilesAndTheChosenEmailsCodeSignsIn() throws Exception {
        // The default zone is set to UTC so the formatted last-login time in the list row does not
        // depend on the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ProfileActivity activity = open(null);
        AbstractWizardPage page = account(activity, "ACME");
        assertEquals(EmployeeIdValidationFragment.TAG, page.getFragmentTag());
        type(activity, R.id.fragment_employee_id_validation_wizard_employee_id, "E404");
        click(activity, R.id.fragment_employee_id_validation_wizard_validate_account_by_id_btn);
        // Employee id E404 finds no profile. E7 opens a list dialog; its row's email button sends
        // SendVerificationCode without a phoneNum field.
        assertEquals("No profile found", message());
        type(activity, R.id.fragment_employee_id_validation_wizard_employee_id, "E7");
        click(activity, R.id.fragment_employee_id_validation_wizard_validate_account_by_id_btn);
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.sl_dlg_list_view);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("15:05 02-01-2026", ((TextView) row.findViewById(R.id.last_login_tv)).getText().toString());
        row.findViewById(R.id.email_validation_btn).performClick();

        View code = activity.findViewById(R.id.fragment_employee_id_validation_wizard_account_employee_id_wrapper);
        TestBackend.idleUntil(() -> code.getVisibility() == View.VISIBLE);
        assertTrue(backend.log.stream().anyMatch(call -> call.startsWith("SendVerificationCode") && !call.contains("phoneNum")));
        // Back hides the code section instead of leaving the page. Resend shows it again, and the
        // activation code signs in customer 102.
        activity.onBackPressed();
        assertEquals(View.GONE, code.getVisibility());
        click(activity, R.id.fragment_employee_validation_wizard_resend_code_btn);
        TestBackend.idleUntil(() -> code.getVisibility() == View.VISIBLE);
        type(activity, R.id.fragment_employee_id_validation_wizard_enter_validation_code_edit_text, Backend.ACTIVATION_CODE);
        click(activity, R.id.fragment_employee_validation_wizard_validate_btn);
        TestBackend.idleUntil(() -> page(activity) instanceof ProfileEditorFragment);
        assertEquals(102, AppState.getCurrentProfile(activity).getCustId());
    }

    @Test
    public void signUpOpensTheNewProfilePageAndCreatesTheProfile() throws Exception {
        ProfileActivity activity = open(null);
        // Sign-up opens an empty editor at once. Saving with all fields filled creates a backend
        // profile whose userName is "dee", stored under the custId that becomes current.
        click(activity, R.id.fragment_sign_up_button);
        assertTrue(page(activity) instanceof ProfileEditorFragment);
        type(activity, R.id.fragment_profile_editor_first_name_et, "Dee");
        type(activity, R.id.fragment_profile_editor_last_name_et, "New");
        type(activity, R.id.fragment_profile_editor_email_et, "dee@example.com");
        type(activity, R.id.phone_number_view_phone_number_et, "2125550177");
        type(activity, R.id.fragment_profile_editor_username_et, "dee");
        type(activity, R.id.fragment_profile_editor_password_et, "pw");
        type(activity, R.id.fragment_profile_editor_confirm_passwork_et, "pw");
        click(activity, R.id.fragment_profile_editor_action_button);
        TestBackend.idleUntil(() -> AppState.getCurrentProfile(activity) != null);
        assertEquals("dee", backend.profiles.get(AppState.getCurrentProfile(activity).getCustId()).get("userName").getAsString());
    }
}
