/*
 * Tests the local store of car classes, payments, reservations, misc charges, airports and
 * profiles. Each test writes through DbProvider, AppLocalRepository or AppState, then reads back
 * through another of them over the same application context, so the rows one writes are the rows
 * the other finds.
 */
package com.sellarel.jlimomapprototype.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.car.Ws_CarClass;
import com.sellarel.ws.obj.job.Ws_JobObj;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLocalRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The repository and the DbProvider share one context, so rows written by either one can be
     * read by the other.
     */
    private final AppLocalRepository repo = new AppLocalRepository(context);
    private final DbProvider db = new DbProvider(context);

    private static <T> T json(String json, Class<T> type) {
        // Swaps single quotes for double quotes, so the tests can write compact JSON in Java
        // strings.
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    private static CarClassObj carClass(String id, String compId) {
        return new CarClassObj(json("{'carClassId':'" + id + "'}", Ws_CarClass.class), compId);
    }

    @Test
    public void carClassesAreKeptPerCompanyAndHiddenOnesLeftOutOfTheList() {
        db.updateCarClass(carClass("SEDAN", "A"));
        db.updateCarClass(carClass("SUV", "A"));
        db.updateCarClass(carClass("VAN", "B"));
        // Hides SUV for company A only; the row itself stays in the store.
        db.setCarClassNoShow(carClass("SUV", "A"));

        // The list for A leaves out the hidden SUV and company B's VAN, so only SEDAN remains.
        assertEquals(1, repo.fetchCarClasses("A").size());
        assertEquals("SEDAN", repo.fetchCarClasses("A").get(0).getCarClass().getCarClassId());
        // A single lookup still finds a hidden class, but with isShow false.
        assertFalse(repo.fetchCarClass("A", "SUV").isShow());
        // Classes are kept per company, so SUV is not found under B.
        assertNull(repo.getCarClassById("B", "SUV"));
    }

    @Test
    public void paymentsAreSavedListedFoundByNameAndTheDefaultIsKnown() {
        PaymentObj card = new PaymentObj(0, "VI", true, 1, "Visa 1111");
        card.setProfile(new Ws_Profile(7));
        PaymentObj cash = new PaymentObj(0, "CA", false, 2, "Cash");
        cash.setProfile(new Ws_Profile(7));
        repo.savePaymentObject(7, card);
        repo.savePaymentObject(7, cash);

        assertEquals(2, repo.fetchPaymentObjectList(7).size());
        assertEquals("CA", repo.getPaymentObjectByName(7, "Cash").getPaymentType());
        // Only the card was built with the true flag, and it is the one returned as the default.
        assertEquals("Visa 1111", db.getDefaultPayment(7).getDisplayStr());
        // A customer with no payments has no default.
        assertNull(db.getDefaultPayment(8));
    }

    @Test
    public void aReservationIsSavedAndLoadedByItsIds() {
        Reservation reservation = new Reservation(json("{'jobId':42,'custId':7,'status':'FUTURE_SUBMITTED','passengers':2}", Ws_JobObj.class));
        // Attaches car class SUV, which must survive the save and load.
        reservation.setSelectedMiscChargeListAndCarClass(new ArrayList<>(), carClass("SUV", "A"), true);
        repo.saveReservation(reservation);

        Reservation loaded = repo.getReservation(7, 42);
        assertEquals(42, loaded.getJobId());
        assertEquals(Reservation.ReservationStatus.FUTURE_SUBMITTED, loaded.getStatus());
        assertEquals(2, loaded.getPassengers());
        assertEquals("SUV", loaded.getCarClass().getCarClass().getCarClassId());
        // The lookup needs both ids, so the same job under customer 8 is not found.
        assertNull(repo.getReservation(8, 42));
    }

    @Test
    public void miscChargesAndAirportInfoAreReadFromTheStore() throws Exception {
        db.updateWs_MiscChargeLkupItem(json("{'code':'WC','dfltCount':1}", Ws_MiscChargeLkupItem.class));
        db.updateWs_MiscChargeLkupItem(json("{'code':'CS'}", Ws_MiscChargeLkupItem.class));
        // CS is marked inactive, which leaves only WC in the misc charge list.
        db.markWs_MiscChargeLkupItem_Is_Not_Active(json("{'code':'CS'}", Ws_MiscChargeLkupItem.class));
        ContentValues row = new ContentValues();
        row.put("code", "JFK");
        row.put("data", "{\"code\":\"JFK\",\"name\":\"Kennedy\"}");
        // Writes the airport row straight into the table, with its details stored as JSON in the
        // data column.
        db.getWritableDatabase().insert("airport", null, row);

        assertEquals(1, repo.fetchMiscChargeList().size());
        assertFalse(repo.isAccessARideAndWheelChairAvailable());
        // The flag is reset right after, so later tests still see it as false.
        TestBackend.setConfig(Config.ACCESS_A_RIDE, true);
        assertTrue(repo.isAccessARideAndWheelChairAvailable());
        TestBackend.setConfig(Config.ACCESS_A_RIDE, false);
        assertEquals("Kennedy", repo.getAirportInfo("JFK").getName());
        assertNull(repo.getAirportInfo("LGA"));
    }

    @Test
    public void profilesAreStoredAndTheCurrentOneIsClearedAtLogout() {
        AppState.setCurrentProfile(context, new Ws_Profile(7));
        AppState.setCurrentProfile(context, new Ws_Profile(8));
        assertEquals(8, AppState.getCurrentProfile(context).getCustId());
        assertEquals(2, db.getAllProfiles().size());

        // Logging out a profile that is not the current one leaves the current profile unchanged.
        AppState.logoutFromProfile(context, new Ws_Profile(7));
        assertEquals(8, AppState.getCurrentProfile(context).getCustId());
        AppState.logoutFromProfile(context, new Ws_Profile(8));
        assertNull(AppState.getCurrentProfile(context));
        // After both logouts no stored profiles remain.
        assertTrue(db.getAllProfiles().isEmpty());
    }
}
