/*
 * Wraps a server job object and reads most values straight from it, so its setters change that job
 * object itself. On top of the job it keeps the chosen car class, the car prices, a second
 * selected-charge list and a confirmation flag. It also keeps data that lasts only while the app
 * runs: the driver picture, an image call counter and the status listeners. setStatus writes the
 * job's status and informs the listeners, and checkMiscCharges prunes the selected charges against
 * the chosen car class.
 */
package com.sellarel.jlimomapprototype.appdata.reservation;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_Coupon;
import com.sellarel.ws.obj.Ws_Fare;
import com.sellarel.ws.obj.Ws_MiscCharge;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.car.Ws_CarPrice;
import com.sellarel.ws.obj.job.Ws_JobInfo;
import com.sellarel.ws.obj.job.Ws_JobObj;
import com.sellarel.ws.obj.payment.Ws_JobPayment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A trip of the rider: the server's job object plus the choices made on this device. Gson keeps
 * all but the transient fields, which is how the local store saves it.
 */
public class Reservation {

    /** Where a status change came from. */
    public enum CallbackSource { LOCAL, SERVER }

    /**
     * Each status is kept on the job as its constant name, so renaming a constant stops already
     * stored statuses from being read.
     */
    public enum ReservationStatus {
        NEW, LOOKING_FOR_A_DRIVER, FUTURE_SUBMITTED, CAR_ASSIGNED, ON_LOCATION, PICKED_UP, DROPPED_OFF, CANCELLED;

        /** True while a driver is assigned and the trip is not over. */
        public boolean isDriverOnJob() {
            return this == CAR_ASSIGNED || this == ON_LOCATION || this == PICKED_UP;
        }
    }

    /** Told of each status change, with the status before it. */
    public interface ReservationStatusListener {
        /**
         * oldStatus is null when the job had no status before.
         */
        void onStatusChanged(Reservation reservation, ReservationStatus oldStatus, CallbackSource source);
    }

    private Ws_JobObj jobObj;
    private CarClassObj carClass;
    /**
     * Starts empty, so callers can put entries into it without a null check.
     */
    private Map<String, Ws_CarPrice> carPriceMap = new HashMap<>();
    private List<Ws_MiscCharge> selectedAccessMiscChargeList;
    private boolean passengerAndLuggageConfirmed;
    /**
     * Transient fields are not saved, so after loading the picture is null and the counter is 0.
     */
    private transient Bitmap driverImage;
    private transient int imageCallCount;
    /**
     * Final and transient: it is created by the field initializer and not restored from storage.
     */
    private final transient List<ReservationStatusListener> listeners = new ArrayList<>();

    /**
     * Gson can build an instance through this no-argument constructor, which runs the field
     * initializers, so listeners and carPriceMap are not null after loading.
     */
    private Reservation() {
    }

    public Reservation(Ws_JobObj jobObj) {
        this.jobObj = jobObj;
    }

    public Ws_JobObj getJobObj() {
        return jobObj;
    }

    public int getJobId() {
        return jobObj.getJobId();
    }

    public Ws_JobInfo getJobInfo() {
        return jobObj.getJobInfo();
    }

    /** The status the job object carries; null when it has none. */
    public ReservationStatus getStatus() {
        // valueOf needs the stored text to be an exact constant name; any other text throws
        // IllegalArgumentException.
        return jobObj.getStatus() == null ? null : ReservationStatus.valueOf(jobObj.getStatus());
    }

    /** Sets the status and tells the listeners when it changed. */
    public void setStatus(ReservationStatus status, CallbackSource source) {
        // Read before the write, so the listeners get the previous value.
        ReservationStatus old = getStatus();
        // status must not be null, because name() is called on it.
        jobObj.setStatus(status.name());
        // Setting the same status again informs nobody. Going from no status to NEW informs the
        // listeners with oldStatus null.
        if (old != status) {
            // Iterates over a copy, so a listener may add listeners during the callback without a
            // ConcurrentModificationException.
            for (ReservationStatusListener l : new ArrayList<>(listeners)) {
                l.onStatusChanged(this, old, source);
            }
        }
    }

    public void addReservationStatusListener(ReservationStatusListener listener) {
        listeners.add(listener);
    }

    public Date getReqDatetime() {
        return jobObj.getReqDatetime();
    }

    public int getPassengers() {
        return jobObj.getPassengers();
    }

    public int getLuggage() {
        return jobObj.getLuggage();
    }

    /** Pick-up first, then the stops, drop-off last. */
    public List<Ws_Address> getAddrList() {
        return jobObj.getAddrList();
    }

    public Ws_Address getPUAddress() {
        List<Ws_Address> list = getAddrList();
        // A null or empty list gives null.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public Ws_Address getDOAddress() {
        List<Ws_Address> list = getAddrList();
        // Needs at least two entries, so a list holding only the pick-up gives null. A list of
        // size 3 gives index 2.
        return list == null || list.size() < 2 ? null : list.get(list.size() - 1);
    }

    /**
     * The list must exist and accept add and set, since it is changed in place.
     */
    public void setDOAddress(Ws_Address address) {
        List<Ws_Address> list = getAddrList();
        // With only the pick-up in the list, the address is appended at index 1. On an empty list
        // it becomes index 0.
        if (list.size() < 2) {
            list.add(address);
        } else {
            // Otherwise the last entry is replaced, which keeps the stops in between.
            list.set(list.size() - 1, address);
        }
    }

    public CarClassObj getCarClass() {
        return carClass;
    }

    public Map<String, Ws_CarPrice> getCarPriceMap() {
        return carPriceMap;
    }

    /** The stored car class the job names, when this reservation was rebuilt from a job. */
    public void setCarClass(CarClassObj carClass) {
        this.carClass = carClass;
    }

    public List<Ws_MiscCharge> getSelectedMiscChargeList() {
        return jobObj.getMiscCharges();
    }

    public List<Ws_MiscCharge> getSelectedAccessMiscChargeList() {
        return selectedAccessMiscChargeList;
    }

    @SuppressWarnings("unchecked")
    public void setSelectedMiscChargeListAndCarClass(List miscCharges, CarClassObj carClassObj, boolean isNew) {
        // The raw list is stored on the job without a type check.
        jobObj.setMiscCharges(miscCharges);
        carClass = carClassObj;
        // Without a class or an inner car class, the job's car class id is set to null.
        jobObj.setCarClassId(carClassObj == null || carClassObj.getCarClass() == null ? null : carClassObj.getCarClass().getCarClassId());
    }

    public boolean isPassengerAndLuggageConfirmed() {
        return passengerAndLuggageConfirmed;
    }

    public void setPassengerAndLuggageConfirmed(boolean confirmed) {
        passengerAndLuggageConfirmed = confirmed;
    }

    /** Drops the selected charges that the chosen car class does not offer. */
    public void checkMiscCharges(Activity activity) {
        List<Ws_MiscCharge> selectedMiscChargeList = jobObj.getMiscCharges();
        // Without selected charges or an offered list there is nothing to check, and the selection
        // stays as it is.
        if (selectedMiscChargeList == null || carClass == null || carClass.getCarClass() == null
                || carClass.getCarClass().getMiscChargeList() == null) {
            return;
        }
        List<String> offered = new ArrayList<>();
        for (Ws_MiscChargeLkupItem item : carClass.getCarClass().getMiscChargeList()) {
            offered.add(item.getCode());
        }
        // Removes through the iterator, in place on the job's own list. Selected A and B with only
        // B offered leaves B.
        for (Iterator<Ws_MiscCharge> it = selectedMiscChargeList.iterator(); it.hasNext(); ) {
            if (!offered.contains(it.next().getCode())) {
                it.remove();
            }
        }
    }

    public Ws_Coupon getCoupon() {
        return jobObj.getCoupon();
    }

    public Ws_Fare getFare() {
        return jobObj.getFare();
    }

    public Ws_JobPayment getPayment() {
        return jobObj.getPayment();
    }

    public String getAccountDisplayId() {
        return jobObj.getAccountDisplayId();
    }

    public boolean isFOPCompanyAcct() {
        return jobObj.isFopCompanyAcct();
    }

    public boolean isRated() {
        // Any rating above 0 counts as rated; 0 means not rated.
        return jobObj.getRating() > 0;
    }

    public void setRating(int rating) {
        jobObj.setRating(rating);
    }

    public void setFeedback(String feedback) {
        jobObj.setFeedback(feedback);
    }

    public void setGratuityAmount(Double gratuityAmount) {
        jobObj.setGratuityAmount(gratuityAmount);
    }

    public Bitmap getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(Bitmap driverImage) {
        this.driverImage = driverImage;
    }

    public int getImageCallCount() {
        return imageCallCount;
    }

    public void setImageCallCount(int imageCallCount) {
        this.imageCallCount = imageCallCount;
    }
}
