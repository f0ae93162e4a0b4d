package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;

import javax.inject.Inject;

/**
 * Presenter of the profile editor. Shell: the editor's jobs are the profile issue's.
 */
public class ProfileEditorPresenter implements ProfileEditorContract.Presenter {

    @NonNull
    private final ProfileEditorContract.View view;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @Inject
    public ProfileEditorPresenter(@NonNull ProfileEditorContract.View view,
                                  @NonNull AppLocalDataSource appLocalDataSource) {
        this.view = view;
        this.appLocalDataSource = appLocalDataSource;
    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
