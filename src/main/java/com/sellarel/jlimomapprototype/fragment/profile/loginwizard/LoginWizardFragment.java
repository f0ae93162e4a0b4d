/*
 * Hosts the sign-in pages in one child frame, with a panel of other ways in: saved profiles read
 * from the local repository, and a field that opens the account wizard for the typed id. Opening
 * any page hides that panel, and showSocialMediaIcons brings it back. The user name page is shown
 * on first creation and whenever a page asks to skip through the callback, which also lets a page
 * ask the host for the create profile page.
 */
package com.sellarel.jlimomapprototype.fragment.profile.loginwizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;
import com.sellarel.jlimomapprototype.data.remote.UserRepository;
import com.sellarel.jlimomapprototype.dialog.profilelist.ProfileListDialog;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.AccountWizardFragment;
import com.sellarel.jlimomapprototype.fragment.profile.loginwizard.wizardpage.usernamelogin.UsernameLoginWizardPage;
import com.sellarel.ws.obj.profile.Ws_Profile;
import com.sellarel.ws.obj.profile.Ws_ProfileVerificationObj;

import java.util.List;

/**
 * The login: the user name page, then other ways in (saved profiles, a company account).
 */
public class LoginWizardFragment extends Fragment {

    public interface LoginFragmentCallback {
        void openNewProfileFragment();

        void skipCurrentLoginMethod();
    }

    private View otherWays;
    private List<Ws_Profile> savedProfiles;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login_wizard, container, false);
        otherWays = root.findViewById(R.id.login_wizard_other_ways);
        // Read once per view; the dialog and the empty check in showSocialMediaIcons both use this
        // list, so profiles saved later appear only after the view is rebuilt.
        savedProfiles = new UserRepository(inflater.getContext().getApplicationContext()).fetchUserProfiles();
        root.findViewById(R.id.login_wizard_saved_profiles_button).setOnClickListener(v ->
                new ProfileListDialog(getContext()).showProfiles(savedProfiles, new ProfileListDialog.ProfileListDialogCallback() {
                    // The host activity must implement IProfileActivity, or this cast fails.
                    @Override
                    public void onProfileSelected(Ws_Profile profile) {
                        ((IProfileActivity) getActivity()).setProfile(profile);
                    }

                    @Override
                    public void onProfileAuthenticationSelected(Ws_ProfileVerificationObj obj) {
                    }
                }));
        TextView accountId = root.findViewById(R.id.login_wizard_account_id_et);
        // The id is read and trimmed at click time, not when the view is built.
        root.findViewById(R.id.login_wizard_account_button).setOnClickListener(v ->
                showPage(AccountWizardFragment.newInstance(accountId.getText().toString().trim())));
        // After recreation the child fragment manager restores its pages itself, so a fresh page
        // is added only on first creation.
        if (savedInstanceState == null) {
            skipCurrentLoginMethod();
        }
        return root;
    }

    private void showPage(Fragment page) {
        otherWays.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().replace(R.id.login_wizard_page_frame, page).commit();
    }

    /** Shows the other ways in; saved profiles only when there are some. */
    public void showSocialMediaIcons() {
        // getView is null before the view exists or after it is destroyed, and otherWays is null
        // before the first onCreateView; in those cases the call does nothing.
        if (otherWays != null && getView() != null) {
            otherWays.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.login_wizard_saved_profiles_button)
                    .setVisibility(savedProfiles.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private final LoginFragmentCallback callback = new LoginFragmentCallback() {
        @Override
        public void openNewProfileFragment() {
            ((IProfileActivity) getActivity()).openCreateProfilePage();
        }

        @Override
        public void skipCurrentLoginMethod() {
            // Qualified with the outer class; an unqualified call would resolve to this anonymous
            // method and recurse.
            LoginWizardFragment.this.skipCurrentLoginMethod();
        }
    };

    /** Back to the user name page. */
    public void skipCurrentLoginMethod() {
        // A new page each time; showPage replaces whatever the frame held and hides the other
        // ways.
        UsernameLoginWizardPage page = new UsernameLoginWizardPage();
        page.setUsernameLoginPageCallback(callback);
        showPage(page);
    }
}
