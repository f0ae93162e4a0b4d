package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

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
 * Shows and edits the rider's profile. Shell: the editor's jobs are the profile issue's.
 */
public class ProfileEditorFragment extends Fragment implements ProfileEditorContract.View {

    /**
     * How the editor opens: read only, editing, or finishing a sign-in.
     */
    public enum ProfileEditorState {
        READ_ONLY,
        EDIT_PROFILE,
        CONTINUE_SIGN_IN_PROCESS
    }

    @Inject
    ProfileEditorContract.Presenter presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_editor, container, false);
    }
}
