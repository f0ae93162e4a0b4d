/*
 * The fragment is the presenter's View. The register button passes the four trimmed texts and the
 * phone view's own validity check, and the presenter answers with the saved profile or an error
 * text.
 */
package com.sellarel.jlimomapprototype.fragment.profile.mta.registration;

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
import com.sellarel.jlimomapprototype.view.PhoneNumberView;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.profile.Ws_Profile;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Registers the rider's account: name, phone number and email; the host goes on with the result.
 */
public class RegistrationAccountFragment extends Fragment implements RegistrationAccountFragmentPresenter.View {

    @Inject
    RegistrationAccountFragmentPresenter presenter;

    private TrTextView message;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so presenter is set before onCreateView wires the
        // button to it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_registration_account, container, false);
        message = root.findViewById(R.id.registration_account_message);
        TextView first = root.findViewById(R.id.registration_account_first_name_et);
        TextView last = root.findViewById(R.id.registration_account_last_name_et);
        TextView email = root.findViewById(R.id.registration_account_email_et);
        PhoneNumberView phone = root.findViewById(R.id.registration_account_phone_pnv);
        // Trimming means a field of only spaces reaches the presenter as empty and fails its
        // check; the phone's validity is decided by PhoneNumberView, not the presenter.
        root.findViewById(R.id.registration_account_register_button).setOnClickListener(v ->
                presenter.onRegisterClicked(first.getText().toString().trim(), last.getText().toString().trim(),
                        email.getText().toString().trim(), phone.getPhoneNumber(), phone.isValidPhoneNumber()));
        return root;
    }

    /**
     * The host must implement IProfileActivity; the saved profile is passed on to it.
     */
    @Override
    public void onRegistered(Ws_Profile profile) {
        ((IProfileActivity) getActivity()).setProfile(profile);
    }

    @Override
    public void showError(String text) {
        // Shown in the message view found in onCreateView, so an error needs the view to exist.
        message.setTrText(text);
    }
}
