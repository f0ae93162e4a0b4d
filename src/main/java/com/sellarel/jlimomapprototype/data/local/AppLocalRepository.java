/*
 * Answers the local data queries from an on-device database, stored app state, device utilities
 * and static configuration, mostly through the Context given at construction. Most database
 * methods open a new DbProvider per call and swallow any Throwable, so a failure looks the same as
 * a missing result. getCarClassById, getAirportInfo and the database read in
 * isAccessARideAndWheelChairAvailable have no such guard and let exceptions reach the caller.
 */
package com.sellarel.jlimomapprototype.data.local;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.PaymentUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.jlimomapprototype.utils.reservation.ReservationUtils;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Local data access backed by the on-device database, app state and device settings.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class AppLocalRepository implements AppLocalDataSource {

    // Callers must supply a non-null context; the constructor does not check it, and most methods
    // hand it to DbProvider, AppState or DeviceUtils.
    @NonNull
    private final Context context;

    public AppLocalRepository(Context context) {
        this.context = context;
    }

    @Override
    public Reservation getReservation(int comp_id, int reserv_id) {
        Reservation reservation = null;
        try {
            DbProvider provider = new DbProvider(context);
            // The provider takes the reservation id first and the company id second, the reverse
            // of this method's parameter order.
            reservation = provider.getReservation(reserv_id, comp_id);
        } catch (Throwable ex) {
        }
        return reservation;
    }

    @Override
    public CarClassObj fetchCarClass(String comp_id, String car_class_id) {
        CarClassObj carClass = null;
        try {
            DbProvider provider = new DbProvider(context);
            carClass = provider.getCarClass(comp_id, car_class_id);
        } catch (Throwable ex) {
        }
        return carClass;

    }

    @Override
    public List<PaymentObj> fetchPaymentObjectList(int comp_id) {
        List<PaymentObj> payments = null;
        try {
            DbProvider provider = new DbProvider(context);
            payments = provider.getPaymentObjList(comp_id);
        } catch (Throwable ex) {
        }
        return payments;
    }


    @Override
    public Ws_InitParam fetchInitParam() {
        // Returns the init parameters held in app state; getRegionalGoogleCountryCode and isLegend
        // read the same source and call methods on it directly, so they need it to be non-null.
        return AppState.getInitParameters(context);
    }

    @Override
    public void savePaymentObject(int comp_id, PaymentObj newPayment) {
        try {
            DbProvider provider = new DbProvider(context);
            provider.savePayment(-1, newPayment);
        } catch (Throwable ex) {
        }
    }

    @Override
    public void saveReservation(Reservation reservation) {
        try {
            DbProvider provider = new DbProvider(JLimoMapPrototype.getContext());
            provider.saveReservation(reservation);
        } catch (Throwable ex) {
        }
    }

    @Override
    public PaymentObj getPaymentObjectByName(int comp_id, String name) {
        PaymentObj payObj = null;
        try {
            DbProvider provider = new DbProvider(context);
            payObj = provider.getPaymentObjByName(comp_id, name);
        } catch (Throwable ex) {
        }
        return payObj;
    }

    @Override
    public PaymentUtils.AccountHolder getAccount() {
        return DeviceUtils.getAccount(context);
    }

    @Override
    public String getDeviceId() {
        return DeviceUtils.getDeviceId(context);
    }

    @Override
    public String getCompanyId(Reservation reservation) {
        return ReservationUtils.getCompId(context, reservation);
    }

    @Override
    public String getLanguageCode() {
        return DeviceUtils.getCurrentLangCode(context);
    }

    @Override
    public boolean isAccessARide() {
        return AppState.isAccessARide(context);
    }

    @Override
    public String getCompanyId() {
        return Config.getCompanyId();
    }

    @Override
    public boolean isInternetConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Short-circuits on the first test, so no active network gives false before isAvailable is
        // reached; a network counts only when it is both available and connected, and
        // getActiveNetworkInfo is queried afresh for each check.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public String getPrivacyPolicyUri() {
        return Config.getTermsFileUrl();
    }

    @Override
    public long getTimeOfLastProlongationRequest(long currentTime, boolean updateLastTime) {
        return DeviceUtils.getTimeOfLastProlongationAsked(context, currentTime, updateLastTime);
    }

    @Override
    public String getRegionalGoogleCountryCode() {
        return AppState.getInitParameters(context).getRegionalGoogleCountryCode();
    }

    @Override
    public boolean isLegend() {
       // The comparison is case-sensitive and written with the literal first, so a null system
       // company yields false rather than an exception, and "legend" in lower case also yields
       // false.
       return "LEGEND".equals(AppState.getInitParameters(JLimoMapPrototype.getContext()).getSystemCompany());
    }

    @Override
    public List<CarClassObj> fetchCarClasses(String comp_id) {
        // Starts as an empty list, so an exception yields an empty list here where the other
        // lookups yield null; a null returned by the provider itself is passed on as is.
        List<CarClassObj> carClassList = new ArrayList<>();
        try {
            DbProvider provider = new DbProvider(context);
            carClassList = provider.getCarClasses(comp_id);
        } catch (Throwable ex) {
        }
        return carClassList;
    }

    @Override
    public boolean isAccessARideAndWheelChairAvailable() {
        // The result stays false when isAccessARide is false, when the misc list is null, or when
        // no item matches.
        boolean result = false;
        if (isAccessARide()) {
             List<Ws_MiscChargeLkupItem> miscList = new DbProvider(context).getMiscChargeLkupItems();
             if(miscList !=null) {
                 // Example: an item with code "wc" and default count 2 sets the result to true,
                 // while the same item with a count of 0 or null is skipped and the loop goes on;
                 // the null test comes before the comparison because unboxing a null count would
                 // throw.
                 for (Ws_MiscChargeLkupItem item : miscList) {
                     // "WC" is the wheelchair misc charge code
                     if ("WC".equalsIgnoreCase(item.getCode()) && item.getDfltCount()!=null && item.getDfltCount()>0) {
                         result = true;
                         // The first match settles the answer, so the rest of the list is not
                         // scanned.
                         break;
                     }
                 }
             }
        }
        return result;
    }

    @Override
    public List<Ws_MiscChargeLkupItem> fetchMiscChargeList() {
        List<Ws_MiscChargeLkupItem> miscList = null;
        try {
            DbProvider provider = new DbProvider(context);
            miscList = provider.getMiscChargeLkupItems();
        } catch (Throwable ex) {
        }
        return miscList;
    }

    @Override
    public CarClassObj getCarClassById(String comp_id, String car_class_id) {
        DbProvider provider = new DbProvider(context);
        return provider.getCarClass(comp_id, car_class_id);

    }

    @Override
    public Ws_AirportInfo getAirportInfo(String code) {
        return new DbProvider(context).getAirportInfo(code);
    }
}
