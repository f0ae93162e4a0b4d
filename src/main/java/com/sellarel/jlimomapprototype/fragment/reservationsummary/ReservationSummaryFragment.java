package com.sellarel.jlimomapprototype.fragment.reservationsummary;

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
 * The older summary page of a finished trip: an empty page with the members the object graph
 * injects; the summary the app shows is reservationsummary_v2's fragment.
 */
public class ReservationSummaryFragment extends Fragment implements ReservationSummaryFragmentContract.View {

    @Inject
    ReservationSummaryFragmentContract.Presenter presenter;

    @Inject
    AppLocalDataSource appLocalDataSource;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injecting before super.onAttach means presenter and appLocalDataSource are set before
        // the fragment is attached.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container, because the fragment manager adds it.
        // Attaching it here as well would add it twice.
        return inflater.inflate(R.layout.fragment_reservation_summary, container, false);
    }
}
