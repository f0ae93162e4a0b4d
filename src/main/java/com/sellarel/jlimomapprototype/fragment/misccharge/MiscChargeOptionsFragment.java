package com.sellarel.jlimomapprototype.fragment.misccharge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Extras a rider can add to a ride. Shell: the page's jobs are the booking issue's.
 */
public class MiscChargeOptionsFragment extends Fragment {

    @Inject
    AppLocalDataSource appLocalDataSource;

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_misc_charge_options, container, false);
    }
}
