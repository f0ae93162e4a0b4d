/*
 * Checks the login input and signs the rider in. Empty fields are reported to the view at once.
 * Otherwise the account number and password go to the user data source on an IO thread. The result
 * comes back on the main thread, either as a profile for onSignedIn or as an error message for
 * showError.
 */
package com.sellarel.jlimomapprototype.fragment.profile.mta.start;

import androidx.annotation.NonNull;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter of the Access-A-Ride login: the account number and password sign the rider in.
 */
public class StartProfileFragmentPresenter {

    /**
     * The screen this presenter drives.
     */
    interface View {

        /**
         * Called on the main thread with the profile the data source returned.
         */
        void onSignedIn(Ws_Profile profile);

        void showError(String message);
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
    public StartProfileFragmentPresenter(@NonNull View view,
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

    void onLoginClicked(String accountNum, String password) {
        // Null and empty both count as missing. Since the view trims the account number, an entry
        // made only of spaces also fails here, but a password of spaces passes.
        if (StringUtils.isNullOrEmpty(accountNum) || StringUtils.isNullOrEmpty(password)) {
            view.showError("Enter your account number and password");
            return;
        }
        // Only the account number and password carry the rider's input. The other arguments are
        // fixed and are passed the same way on every call.
        userDataSource.verifyProfileByAccountInformation(0, accountNum, password, "", "", "", "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onSignedIn, error -> view.showError(error.getMessage()));
    }
}
