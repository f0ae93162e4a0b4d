/*
 * Keeps the profile being shown and whether the form is editable, and turns button taps into view
 * calls. init is the single place that sets both and redraws the view. The action button either
 * enters editing or checks the edited profile, and only a fully valid profile reaches the view's
 * saveProfile.
 */
package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.ws.obj.profile.Ws_Profile;

import javax.inject.Inject;

/**
 * Presenter of the profile editor: read only until edited; a save needs every required field.
 */
public class ProfileEditorPresenter implements ProfileEditorContract.Presenter {

    /**
     * Shared text for the three required text fields; the phone has its own message.
     */
    static final String REQUIRED = "This field is required";

    @NonNull
    private final ProfileEditorContract.View view;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    private Ws_Profile profile;
    private boolean editing;

    @Inject
    public ProfileEditorPresenter(@NonNull ProfileEditorContract.View view,
                                  @NonNull AppLocalDataSource appLocalDataSource) {
        this.view = view;
        this.appLocalDataSource = appLocalDataSource;
    }

    @Override
    public void init(ProfileEditorFragment.ProfileEditorState state, Ws_Profile profile) {
        this.profile = profile;
        // Every state other than READ_ONLY opens editable.
        editing = state != ProfileEditorFragment.ProfileEditorState.READ_ONLY;
        view.showProfile(profile, editing);
    }

    @Override
    public void onActionButtonClicked(Ws_Profile edited, boolean isPhoneValid) {
        // In read-only mode the button means Edit: the same profile is redrawn as editable and the
        // form is ignored.
        if (!editing) {
            init(ProfileEditorFragment.ProfileEditorState.EDIT_PROFILE, profile);
            return;
        }
        String first = StringUtils.isNullOrEmpty(edited.getNameFirst()) ? REQUIRED : null;
        String last = StringUtils.isNullOrEmpty(edited.getNameLast()) ? REQUIRED : null;
        String phone = isPhoneValid ? null : "Phone number is not valid";
        String email = StringUtils.isNullOrEmpty(edited.getEmail()) ? REQUIRED : null;
        // Called on every check, so errors fixed since the last check are cleared. Example: an
        // empty last name and an invalid phone give REQUIRED and the phone message, the other two
        // fields get null, and nothing is saved.
        view.showFieldErrors(first, last, phone, email);
        if (first == null && last == null && phone == null && email == null) {
            view.saveProfile(edited);
        }
    }

    @Override
    public void onCancelEditing() {
        // Returns to the profile last passed to init, dropping the unsaved edits on screen.
        init(ProfileEditorFragment.ProfileEditorState.READ_ONLY, profile);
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
