package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import com.sellarel.jlimomapprototype.IBasePresenter;
import com.sellarel.jlimomapprototype.fragment.IBaseFragment;
import com.sellarel.ws.obj.profile.Ws_Profile;

/**
 * Ties the profile editor to its presenter.
 */
public interface ProfileEditorContract {

    interface View extends IBaseFragment {

        /**
         * editable decides whether fields can change and which labels the buttons show.
         */
        void showProfile(Ws_Profile profile, boolean editable);

        /** A null error clears the field's error. */
        void showFieldErrors(String firstName, String lastName, String phone, String email);

        /**
         * Sends the checked profile; the view owns the request.
         */
        void saveProfile(Ws_Profile profile);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Also called after a save to return to read only.
         */
        void init(ProfileEditorFragment.ProfileEditorState state, Ws_Profile profile);

        /** Edits a read-only profile, or checks the edited one and sends it. */
        void onActionButtonClicked(Ws_Profile edited, boolean isPhoneValid);

        void onCancelEditing();
    }
}
