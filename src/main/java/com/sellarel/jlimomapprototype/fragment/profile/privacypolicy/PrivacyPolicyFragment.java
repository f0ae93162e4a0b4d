package com.sellarel.jlimomapprototype.fragment.profile.privacypolicy;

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
 * Shows the privacy policy. Shell: the page's jobs are the profile issue's.
 */
public class PrivacyPolicyFragment extends Fragment implements PrivacyPolicyFragmentPresenter.View {

    @Inject
    PrivacyPolicyFragmentPresenter presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }
}
