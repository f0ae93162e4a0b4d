/*
 * Login screen that reads the account number and password and hands them to the presenter on each
 * tap of the login button. On success the signed-in profile goes to the hosting activity, which
 * must implement IProfileActivity. On failure the presenter's message text is shown on the screen.
 */
package com.sellarel.jlimomapprototype.fragment.profile.mta.start;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.profile.Ws_Profile;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * The login: account number and password; the host goes on with the signed-in profile.
 */
public class StartProfileFragment extends Fragment implements StartProfileFragmentPresenter.View {

    @Inject
    StartProfileFragmentPresenter presenter;

    private TrTextView message;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the presenter is in place before onCreateView
        // wires the button to it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_start_profile, container, false);
        message = root.findViewById(R.id.start_profile_message);
        TextView account = root.findViewById(R.id.start_profile_account_et);
        TextView password = root.findViewById(R.id.start_profile_password_et);
        // Both fields are read at tap time, not when the view is built. The account number is
        // trimmed, but the password is sent exactly as typed, spaces included.
        root.findViewById(R.id.start_profile_login_button).setOnClickListener(v ->
                presenter.onLoginClicked(account.getText().toString().trim(), password.getText().toString()));
        return root;
    }

    @Override
    public void onSignedIn(Ws_Profile profile) {
        ((IProfileActivity) getActivity()).setProfile(profile);
    }

    @Override
    public void showError(String text) {
        // message is only set in onCreateView, so this must not be called before the view exists.
        message.setTrText(text);
    }
}
