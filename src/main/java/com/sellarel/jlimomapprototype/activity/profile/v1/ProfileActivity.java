package com.sellarel.jlimomapprototype.activity.profile.v1;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.PermissionActivity;
import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;
import com.sellarel.jlimomapprototype.dialog.ActivateProfileDlg_v2;
import com.sellarel.jlimomapprototype.fragment.IBackButtonHandler;
import com.sellarel.jlimomapprototype.fragment.profile.loginwizard.LoginWizardFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragment;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.utils.SmsReceiver;
import com.sellarel.jlimomapprototype.view.ToolbarLayout;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.profile.Ws_Profile;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * Hosts sign-in, registration, the rider's agreement and the profile editor; the presenter picks the
 * page. Google and Facebook sign-in are not rebuilt: their calls do nothing.
 */
public class ProfileActivity extends PermissionActivity implements ProfileActivityContract.View, IProfileActivity, HasAndroidInjector {

    @Inject
    ProfileActivityContract.Presenter presenter;

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @BindView(R.id.primary_toolbar_layout)
    ToolbarLayout toolbarLayout;

    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.progress_textview)
    TrTextView progressLayoutTV;

    @BindView(R.id.profile_frame)
    FrameLayout fragmentLayout;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        unbinder = ButterKnife.bind(this);
        presenter.init(false, getIntent().getBooleanExtra(OPEN_TO_EDIT_PROFILE, false));
    }

    @Override
    public void onBackPressed() {
        if (!handledBy(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    /** Whether a page on screen (at any depth) took the Back press. */
    private static boolean handledBy(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof IBackButtonHandler && ((IBackButtonHandler) fragment).handleBackButton()
                    || handledBy(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.profile_frame, fragment).commitNow();
    }

    @Override
    protected void onDestroy() {
        SmsReceiver.unregisterReceiver(this);
        unbinder.unbind();
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector<Object> androidInjector() {
        return (AndroidInjector) dispatchingAndroidInjector;
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void openEditProfileViewForMode(ProfileEditorFragment.ProfileEditorState state) {
        hideProgress();
        show(ProfileEditorFragment.newInstance(state));
    }

    @Override
    public void openRegisterAccountView(Ws_Profile profile) {
        hideProgress();
        show(new RegistrationAccountFragment());
    }

    @Override
    public void openStartLoginView() {
        show(new LoginWizardFragment());
    }

    @Override
    public void openStartMTALoginView() {
        show(new StartProfileFragment());
    }

    @Override
    public void showChargeAgreeView(Ws_Profile profile) {
        hideProgress();
        show(new PrivacyPolicyFragment());
    }

    @Override
    public void setSignInSignUpSuccess() {
        setResult(RESULT_OK);
    }

    @Override
    public void setProfile(Ws_Profile profile) {
        presenter.processProfile(profile);
    }

    @Override
    public void refreshActivity(boolean activateAccount) {
        presenter.init(false, false);
    }

    @Override
    public void startLogin() {
        presenter.init(true, false);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void startAccountRegistrationLogic() {
    }

    @Override
    public void startSignUp() {
    }

    @Override
    public void showOptions() {
    }

    @Override
    public void checkProfileActivation() {
    }

    @Override
    public void openCreateProfilePage() {
        show(ProfileEditorFragment.newInstance(ProfileEditorFragment.ProfileEditorState.NEW_PROFILE));
    }

    @Override
    public void openCreateProfilePage(String userId, String firstName, String lastName, String email) {
    }

    @Override
    public void disconnectCustomerFromGoogle() {
    }

    @Override
    public void activateProfileWithCode(ActivateProfileDlg_v2 dlg, String coupon) {
    }

    @Override
    public void disconnectCustomerFromFacebook() {
    }

    @Override
    public boolean isOptionsFragmentRunning() {
        return false;
    }

    @Override
    public GoogleApiClient getGoogleApiClient() {
        return null;
    }

    @Override
    public void showMenu(boolean show) {
    }

    @Override
    public void setBackToolbarButtonVisible(boolean isVisible) {
    }
}
