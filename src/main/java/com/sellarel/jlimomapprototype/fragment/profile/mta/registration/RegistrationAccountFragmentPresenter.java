package com.sellarel.jlimomapprototype.fragment.profile.mta.registration;

import androidx.annotation.NonNull;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;

import javax.inject.Inject;

/**
 * Presenter of account registration. Shell: the page's jobs are the registration issue's.
 */
public class RegistrationAccountFragmentPresenter {

    /**
     * The screen this presenter drives.
     */
    interface View {
    }

    @NonNull
    private final View view;

    @NonNull
    private final ApplicationDataSource applicationDataSource;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @NonNull
    private final UserDataSource userDataSource;

    @NonNull
    private final PhoneNumberUtil phoneNumberUtil;

    @Inject
    public RegistrationAccountFragmentPresenter(@NonNull View view,
                                                @NonNull ApplicationDataSource applicationDataSource,
                                                @NonNull AppLocalDataSource appLocalDataSource,
                                                @NonNull UserDataSource userDataSource,
                                                @NonNull PhoneNumberUtil phoneNumberUtil) {
        this.view = view;
        this.applicationDataSource = applicationDataSource;
        this.appLocalDataSource = appLocalDataSource;
        this.userDataSource = userDataSource;
        this.phoneNumberUtil = phoneNumberUtil;
    }
}
