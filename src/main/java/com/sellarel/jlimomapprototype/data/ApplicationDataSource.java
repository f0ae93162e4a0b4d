/*
 * Declares remote calls for nearby cars, autocomplete logging, phone registration and
 * verification, and push-token registration, each returning an RxJava Observable. Verification
 * with the activation code is the only call here that yields a Ws_Profile; the logging and
 * registration calls yield a base response.
 */
package com.sellarel.jlimomapprototype.data;

import androidx.annotation.NonNull;

import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.car.Ws_CarList;
import com.sellarel.ws.obj.geo.PlacesSessionObj;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.Observable;

public interface ApplicationDataSource {

    /**
     * The maxCarCount and askAffiliate values are passed through with the search radius.
     */
    Observable<Ws_CarList> fetchClosestCarByCoordinates(double userLat, double userLng, double distance, String compId, int maxCarCount, boolean askAffiliate);

    Observable<Ws_Base> logAutocompleteOnServer(PlacesSessionObj placesSessionObj);

    Observable<Ws_Base> registerPhoneNumber(@NonNull String countryCode, @NonNull String phoneNumber, @NonNull String languageCode);

    Observable<Ws_Base> registerPushToken(int compId, @NonNull String deviceId, @NonNull String token);

    Observable<Ws_Profile> verifyPhoneNumberWithActivationCode(@NonNull String countryCode, @NonNull String phoneNumber, @NonNull String activationCode, @NonNull String languageCode);
}
