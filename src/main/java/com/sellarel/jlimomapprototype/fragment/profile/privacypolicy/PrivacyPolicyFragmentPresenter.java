/*
 * Drives the terms page. init shows the terms address held by the local data source. Agreeing
 * marks the stored profile with setChargeAgree(true) and saves it through the user data source.
 * The save runs on an IO thread and reports on the main thread, to onAgreed with the saved profile
 * or to showError.
 */
package com.sellarel.jlimomapprototype.fragment.profile.privacypolicy;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter of the terms page: shows the company's terms; agreeing stores the rider's agreement.
 */
public class PrivacyPolicyFragmentPresenter {

    /**
     * The screen this presenter drives.
     */
    interface View {

        /**
         * Receives the address from init and loads it as a page.
         */
        void showTerms(String url);

        /** The agreement is stored; the host goes on to the next step. */
        void onAgreed(Ws_Profile profile);

        void showError(String message);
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

    void init() {
        // Must run after the view has its WebView, because the address is loaded at once.
        view.showTerms(appLocalDataSource.getPrivacyPolicyUri());
    }

    void onAgreeClicked() {
        Ws_Profile profile = userDataSource.fetchUserProfile();
        // Only this flag is changed; the rest of the profile is sent as it was fetched.
        profile.setChargeAgree(true);
        userDataSource.saveProfile(profile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onAgreed, error -> view.showError(error.getMessage()));
    }
}
