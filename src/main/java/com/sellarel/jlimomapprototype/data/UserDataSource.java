/*
 * Declares the user profile and payment operations: saving and verifying profiles remotely,
 * reading the cached profile or list of profiles, and fetching payment options keyed by an
 * integer. Logout exists in a local form that returns nothing and a remote form that returns an
 * Observable of a profile.
 */
package com.sellarel.jlimomapprototype.data;

import androidx.annotation.Nullable;

import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface UserDataSource {

    Observable<Ws_Profile> saveProfile(Ws_Profile profile);

    Observable<Ws_Profile> verifyProfileByAccountInformation(int custId, String accountNum, String pinNum, String firstName, String lastName, String email, String phoneNum);

    List<Ws_Profile> fetchUserProfiles();

    void logoutLocal();

    boolean isProfileInfoComplete(Ws_Profile profile);

    @Nullable
    Ws_Profile fetchUserProfile();

    void setUserProfile(@Nullable Ws_Profile ws_profile);

    Observable<Map<Integer, Ws_Payments>> fetchUserPaymentOptions();

    PaymentObj getDefaultPaymentObj(int custId);

    Observable<Ws_Profile> remoteLogout();
}
