package com.sellarel.jlimomapprototype.fragment.profile.mta.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Registers the rider's account. Shell: the page's jobs are the registration issue's.
 */
public class RegistrationAccountFragment extends Fragment implements RegistrationAccountFragmentPresenter.View {

    @Inject
    RegistrationAccountFragmentPresenter presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_account, container, false);
    }
}
