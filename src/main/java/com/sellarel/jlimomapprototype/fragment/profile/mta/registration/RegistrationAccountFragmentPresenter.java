/*
 * Checks the four fields, then updates the profile the user data source already holds and saves
 * it. The save runs on the io scheduler, and its result comes back on the main thread: to
 * onRegistered on success, or to showError with the exception's message. Nothing is saved when a
 * field is missing or the phone is invalid.
 */
package com.sellarel.jlimomapprototype.fragment.profile.mta.registration;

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
 * Presenter of account registration: the details an Access-A-Ride profile lacks are filled in and saved.
 */
public class RegistrationAccountFragmentPresenter {

    /**
     * The screen this presenter drives.
     */
    interface View {

        void onRegistered(Ws_Profile profile);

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

    /**
     * Built by Dagger; the View is the fragment, bound by the registration module.
     */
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

    void onRegisterClicked(String firstName, String lastName, String email, String phone, boolean isPhoneValid) {
        // Email is checked only for being non-empty, not for its form. Example: first name "Ann"
        // with an empty last name shows the error, and no profile is read.
        if (StringUtils.isNullOrEmpty(firstName) || StringUtils.isNullOrEmpty(lastName) || !isPhoneValid
                || StringUtils.isNullOrEmpty(email)) {
            view.showError("Fill in your name, phone number and email");
            return;
        }
        // Starts from the stored profile, so fields not on this form keep their values; only the
        // four set below change.
        Ws_Profile profile = userDataSource.fetchUserProfile();
        profile.setNameFirst(firstName);
        profile.setNameLast(lastName);
        profile.setEmail(email);
        profile.setPhoneNumber(phone);
        // Subscribing on io keeps the save off the main thread; observing on the main thread lets
        // the callbacks touch the view.
        userDataSource.saveProfile(profile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onRegistered, error -> view.showError(error.getMessage()));
    }
}
