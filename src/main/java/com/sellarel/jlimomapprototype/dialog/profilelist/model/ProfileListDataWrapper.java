package com.sellarel.jlimomapprototype.dialog.profilelist.model;

import com.sellarel.ws.obj.profile.Ws_Profile;
import com.sellarel.ws.obj.profile.Ws_ProfileVerificationObj;

/**
 * One row of the profile list: a saved profile or a verification candidate, and whether its
 * buttons are shown.
 */
public class ProfileListDataWrapper {

    /**
     * Each constructor sets one of these two; the other stays null.
     */
    public Ws_Profile profile;
    public Ws_ProfileVerificationObj profileVerificationObj;
    /**
     * Starts false, with the row's buttons hidden.
     */
    private boolean expanded;

    public ProfileListDataWrapper(Ws_Profile profile) {
        this.profile = profile;
    }

    public ProfileListDataWrapper(Ws_ProfileVerificationObj profileVerificationObj) {
        this.profileVerificationObj = profileVerificationObj;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
