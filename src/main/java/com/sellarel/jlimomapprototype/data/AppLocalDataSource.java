/*
 * Declares the synchronous local lookups the app needs: reservations, car classes, payment
 * objects, misc charges and airport info keyed by company, plus device, locale, connectivity and
 * configuration values. Methods return values directly rather than through Observables, so they
 * run on the caller's thread.
 */
package com.sellarel.jlimomapprototype.data;

import androidx.annotation.Nullable;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.utils.PaymentUtils;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

import java.util.List;

public interface AppLocalDataSource {
    Reservation getReservation(int compId, int reservId);

    /**
     * Company ids are Strings in the car-class methods but ints in the reservation and payment
     * methods, so callers convert between the two forms.
     */
    CarClassObj fetchCarClass(String compId, String carClassId);

    List<PaymentObj> fetchPaymentObjectList(int compId);

    Ws_InitParam fetchInitParam();

    void savePaymentObject(int compId, PaymentObj paymentObj);

    void saveReservation(Reservation reservation);

    PaymentObj getPaymentObjectByName(int compId, String name);

    /**
     * May return null, so callers must check before using the account.
     */
    @Nullable
    PaymentUtils.AccountHolder getAccount();

    String getDeviceId();

    String getCompanyId(Reservation reservation);

    String getLanguageCode();

    boolean isAccessARide();

    String getCompanyId();

    boolean isInternetConnectionAvailable();

    String getPrivacyPolicyUri();

    long getTimeOfLastProlongationRequest(long currentTime, boolean updateLastTime);

    String getRegionalGoogleCountryCode();

    boolean isLegend();

    List<CarClassObj> fetchCarClasses(String compId);

    boolean isAccessARideAndWheelChairAvailable();

    List<Ws_MiscChargeLkupItem> fetchMiscChargeList();

    CarClassObj getCarClassById(String compId, String carClassId);

    Ws_AirportInfo getAirportInfo(String airportCode);
}
