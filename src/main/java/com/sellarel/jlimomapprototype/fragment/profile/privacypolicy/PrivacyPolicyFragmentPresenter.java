package com.sellarel.jlimomapprototype.fragment.profile.privacypolicy;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;

import javax.inject.Inject;

/**
 * Presenter of the privacy policy page. Shell: the page's jobs are the profile issue's.
 */
public class PrivacyPolicyFragmentPresenter {

    /**
     * The screen this presenter drives.
     */
    interface View {
    }

    @NonNull
    private final View view;

    @NonNull
    private final UserDataSource userDataSource;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @Inject
    public PrivacyPolicyFragmentPresenter(@NonNull View view,
                                          @NonNull UserDataSource userDataSource,
                                          @NonNull AppLocalDataSource appLocalDataSource) {
        this.view = view;
        this.userDataSource = userDataSource;
        this.appLocalDataSource = appLocalDataSource;
    }
}
