package com.sellarel.jlimomapprototype.fragment.profile.mta.start;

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
 * Start page of sign-in. Shell: the page's jobs are the sign-in issue's.
 */
public class StartProfileFragment extends Fragment implements StartProfileFragmentPresenter.View {

    @Inject
    StartProfileFragmentPresenter presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_profile, container, false);
    }
}
