package com.sellarel.jlimomapprototype.fragment.autocompleteweb;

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
 * The web address-search page: an empty page with the presenter the object graph injects; the
 * address bar searches in the app.
 */
public class AutocompleteWebFragment extends Fragment implements AutocompleteWebFragmentPresenter.View {

    /**
     * Package-private so that AutocompleteWebFragment_MembersInjector can set it.
     */
    @Inject
    AutocompleteWebFragmentPresenter presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injects before super.onAttach, so the presenter is set before the superclass's attach
        // and restore work runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autocomplete_web, container, false);
    }
}
