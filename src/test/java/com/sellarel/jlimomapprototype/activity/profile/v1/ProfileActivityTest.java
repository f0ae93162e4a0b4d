package com.sellarel.jlimomapprototype.activity.profile.v1;

import android.os.Looper;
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
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragment;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.profile.Ws_Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import stubs.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static final String ANN = "{\"custId\":101,\"nameFirst\":\"Ann\",\"nameLast\":\"Rider\",\"phoneNumber\":\"2125550101\","
            + "\"email\":\"ann@example.com\",\"chargeAgree\":true}";
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(new URL(Config.getServletUrl()).getPort());
        // The program's start loads the company settings, then opens the booking screen.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestBackend.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** Stores the profile (none for null) and opens the profile screen. */
    private static ProfileActivity open(String profileJson) {
        AppState.setCurrentProfile(RuntimeEnvironment.getApplication(),
                profileJson == null ? null : GsonUtils.fromJson(profileJson, Ws_Profile.class));
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private static Fragment page(ProfileActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.profile_frame);
    }

    private static String text(ProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAStoredProfileTheLoginOpens() {
        assertTrue(page(open(null)) instanceof StartProfileFragment);
    }

    @Test
    public void accessARideAsksForTheMissingDetailsThenTheAgreement() {
        AppState.setAccessARide(RuntimeEnvironment.getApplication(), true);
        assertTrue(page(open("{\"custId\":101,\"nameFirst\":\"Ann\"}")) instanceof RegistrationAccountFragment);
        assertTrue(page(open(ANN.replace("true", "false"))) instanceof PrivacyPolicyFragment);
        assertTrue(page(open(ANN)) instanceof ProfileEditorFragment);
    }

    private static void type(ProfileActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theAccessARideLoginChecksTheAccountAndGoesOnToTheProfile() throws Exception {
        AppState.setAccessARide(RuntimeEnvironment.getApplication(), true);
        ProfileActivity activity = open(null);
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
        AppState.setAccessARide(RuntimeEnvironment.getApplication(), true);
        ProfileActivity activity = open("{\"custId\":101,\"nameFirst\":\"Ann\"}");
        type(activity, R.id.registration_account_first_name_et, "Ann");
        type(activity, R.id.registration_account_last_name_et, "Lee");
        type(activity, R.id.registration_account_email_et, "ann@lee.com");
        type(activity, R.id.phone_number_view_phone_number_et, "2125550199");
        activity.findViewById(R.id.registration_account_register_button).performClick();

        TestBackend.idleUntil(() -> page(activity) instanceof PrivacyPolicyFragment);
        assertEquals("Lee", backend.profiles.get(101).get("nameLast").getAsString());
        assertEquals("ann@lee.com", AppState.getCurrentProfile(activity).getEmail());
    }

    @Test
    public void theTermsComeFromTheServerAndAgreeingGoesOnToTheProfile() throws Exception {
        AppState.setAccessARide(RuntimeEnvironment.getApplication(), true);
        ProfileActivity activity = open(ANN.replace("true", "false"));
        String url = shadowOf((WebView) activity.findViewById(R.id.privacy_policy_web_view)).getLastLoadedUrl();
        assertEquals(Config.getTermsFileUrl(), url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        activity.findViewById(R.id.privacy_policy_agree_button).performClick();
        TestBackend.idleUntil(() -> page(activity) instanceof ProfileEditorFragment);
        assertTrue(backend.profiles.get(101).get("chargeAgree").getAsBoolean());
        assertTrue(AppState.getCurrentProfile(activity).isChargeAgree());
    }

    @Test
    public void theStoredProfileIsShownReadOnly() {
        ProfileActivity activity = open(ANN);
        assertEquals("Ann", text(activity, R.id.fragment_profile_editor_first_name_et));
        assertEquals("ann@example.com", text(activity, R.id.fragment_profile_editor_email_et));
        assertEquals("2125550101", text(activity, R.id.phone_number_view_phone_number_et));
        assertFalse(activity.findViewById(R.id.fragment_profile_editor_last_name_et).isEnabled());
    }

    @Test
    public void anEditedProfileIsSavedOnTheServerAndLocally() throws Exception {
        ProfileActivity activity = open(ANN);
        activity.findViewById(R.id.fragment_profile_editor_action_button).performClick();
        ((TextView) activity.findViewById(R.id.fragment_profile_editor_first_name_et)).setText("Anna");
        activity.findViewById(R.id.fragment_profile_editor_action_button).performClick();

        TestBackend.idleUntil(() -> "Anna".equals(AppState.getCurrentProfile(activity).getNameFirst()));
        assertEquals("Anna", backend.profiles.get(101).get("nameFirst").getAsString());
        assertFalse(activity.findViewById(R.id.fragment_profile_editor_first_name_et).isEnabled());
    }

    @Test
    public void theRiderPaymentMethodsAreListedAndARowsActionCallsBack() throws Exception {
        ListView list = open(ANN).findViewById(R.id.fragment_profile_editor_payment_list);
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        ViewGroup row = list.getAdapter().getView(0, null, list).findViewById(R.id.swipe_payment_view);
        assertEquals("Account A-1001", ((TextView) row.getChildAt(0)).getText().toString());

        row.getChildAt(0).performClick();
        ViewGroup panel = (ViewGroup) row.getChildAt(1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.getChildAt(0).performClick();
        assertTrue(((PaymentObj) list.getAdapter().getItem(0)).isDefault());
        assertEquals(View.GONE, panel.getVisibility());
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
    public void loggingOutClearsTheProfileHereAndOnTheServer() throws Exception {
        ProfileActivity activity = open(ANN);
        activity.findViewById(R.id.fragment_profile_editor_cancel_editor_mode_button).performClick();

        TestBackend.idleUntil(() -> page(activity) instanceof StartProfileFragment);
        assertTrue(backend.log.stream().anyMatch(call -> call.startsWith("Logout")));
        assertNull(AppState.getCurrentProfile(activity));
    }
}
