/*
 * Manages the user's profile and session. Current-profile reads and writes go through AppState.
 * Stored profiles and default payments come from DbProvider. Remote verification, logout, profile
 * saving and payment lookup go through ProfileUtils and PaymentUtils, wrapped as Observables.
 * Synchronous methods return directly, while the Observable methods start their work only on
 * subscription.
 */
package com.sellarel.jlimomapprototype.data.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.utils.AnalyticUtils;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.PaymentUtils;
import com.sellarel.jlimomapprototype.utils.ProfileUtils;
import com.sellarel.jlimomapprototype.utils.ServerUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.EventType;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserRepository implements UserDataSource {
    @NonNull
    final Context context;

    public UserRepository(Context context) {
        this.context = context;
    }

    @Override
    public Ws_Profile fetchUserProfile() {
        return AppState.getCurrentProfile(context);
    }

    @Override
    public PaymentObj getDefaultPaymentObj(int custId) {
        // Any Throwable from the database yields null, which callers see the same way as having no
        // default payment.
        try {
            DbProvider p = new DbProvider(context);
            return p.getDefaultPayment(custId);
        } catch (Throwable e) {
            return null; //no default payment
        }
    }

    @Override
    public void setUserProfile(Ws_Profile profile) {
        AppState.setCurrentProfile(context, profile);
    }

    @Override
    public boolean isProfileInfoComplete(Ws_Profile profile) {
        // ProfileUtils reports missing information, so the result is negated: true means nothing
        // is missing.
        return !ProfileUtils.isProfileMissingInformation(context, profile);
    }

    @Override
    public Observable<Ws_Profile> verifyProfileByAccountInformation(int custId, String accountNum, String pinNum, String firstName,
                                                                    String lastName, String email, String phoneNum) {
        return Observable.create(emitter -> {
            ProfileUtils.verifyProfileByAccountInformation(custId, accountNum, pinNum, firstName, lastName, email, phoneNum, new ServerUtils.ProfileUpdatedCallback() {
                @Override
                public void profileUpdated(boolean success, String errorMessage, Ws_Profile profile) {
                    if (success) {
                        emitter.onNext(profile);
                        emitter.onComplete();
                    } else {
                        // An empty or null error message falls back to "can not verify profile".
                        emitter.onError(new Exception(!StringUtils.isNullOrEmpty(errorMessage) ? errorMessage : "can not verify profile"));
                        emitter.onComplete();
                    }
                }
            });
        });
    }

    @Override
    public Observable<Ws_Profile> remoteLogout() {
        return Observable.create(emitter -> {
            // The current profile is read at subscription time, and its customer id is sent.
            ProfileUtils.profileLogout(context, AppState.getCurrentProfile(context).getCustId(),
                    new ServerUtils.LogOutCallback() {
                        @Override
                        public void logoutMessage(String error, String message) {
                            // The outcome depends on whether error is non-empty, but the text
                            // comes from message. With error "E" and message "" the exception
                            // reads "can not logout". On success nothing is emitted; the
                            // Observable just completes.
                            if (!StringUtils.isNullOrEmpty(error)) {
                                emitter.onError(new Exception(!StringUtils.isNullOrEmpty(message) ? message : "can not logout"));
                            } else {
                                emitter.onComplete();
                            }
                        }
                    });
        });
    }

    @Override
    public void logoutLocal() {
        // With a null context this does nothing.
        if (context != null) {
            // The stored account is replaced with a new, empty AccountHolder.
            DeviceUtils.setAccount(context, new PaymentUtils.AccountHolder());
            DbProvider db = new DbProvider(context);
            List<Ws_Profile> profiles = db.getAllProfiles();
            // Every stored profile has its jobs deleted and is logged out, and then a single
            // sign-out analytics event is logged.
            for (Ws_Profile p : profiles) {
                db.deleteJobs(p.getCustId());
                AppState.logoutFromProfile(context, p);
            }
            AnalyticUtils.logEvent(context, EventType.PROFILE_SIGN_OUT);

        }
    }

    @Override
    public Observable<Ws_Profile> saveProfile(Ws_Profile profile) {
        return Observable.create(emitter -> {
            // null is passed as the third argument to saveProfile.
            ProfileUtils.saveProfile(context, profile, null, new ServerUtils.ProfileUpdatedCallback() {
                @Override
                public void profileUpdated(boolean success, String errorMessage, Ws_Profile result) {
                    if (success) {
                        // Emits the profile passed in, not the result the callback delivers.
                        emitter.onNext(profile);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception(!StringUtils.isNullOrEmpty(errorMessage) ? errorMessage : "can not save profile"));
                        emitter.onComplete();
                    }
                }
            });
        });
    }

    @Override
    public Observable<Map<Integer, Ws_Payments>> fetchUserPaymentOptions() {
        return Observable.create(emitter -> {
            // The set holds only the current profile's customer id, so the resulting map normally
            // has at most that one key.
            Set<Integer> custIds = new HashSet<>();
            Ws_Profile profile = AppState.getCurrentProfile(context);
            custIds.add(profile.getCustId());
            PaymentUtils.getPaymentsInternal(context, custIds, new PaymentUtils.PaymentsReceivedCallback() {
                @Override
                public void paymentListReceived(Map<Integer, Ws_Payments> paymentMap) {
                    // There is no error path: whatever map the helper delivers is emitted and
                    // completed.
                    emitter.onNext(paymentMap);
                    emitter.onComplete();
                }
            });
        });
    }

    @Override
    public List<Ws_Profile> fetchUserProfiles() {
        // A new DbProvider is created on every call.
        DbProvider p = new DbProvider(context);
        return p.getAllProfiles();
    }


}
