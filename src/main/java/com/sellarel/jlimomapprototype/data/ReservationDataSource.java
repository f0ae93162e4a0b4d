/*
 * Declares the reservation operations. Most return RxJava Observables that deliver their result
 * when subscribed to, while updateReservation and saveReservation return nothing.
 */
package com.sellarel.jlimomapprototype.data;

import android.graphics.Bitmap;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.ws.obj.job.Ws_JobInfo;
import com.sellarel.ws.obj.job.Ws_JobListObj;
import com.sellarel.ws.obj.job.Ws_JobObj;

import io.reactivex.Observable;

import java.util.Date;

/**
 * Reservations: rating, server lookups and the local copies.
 */
public interface ReservationDataSource {

    /**
     * tipAmount is a plain double, while tipPercent is a boxed Double and so can carry null; the
     * result is a Reservation.
     */
    Observable<Reservation> rateTrip(Reservation reservation, int rate, String feedback, double tipAmount, Double tipPercent);

    Observable<Ws_JobObj> fetchJobObjRemotely(String deviceId, int custId, int jobId);

    Observable<Bitmap> fetchDriverPicture(Reservation reservation);

    Observable<Ws_JobInfo> fetchReservationInfo(Reservation reservation, boolean showDialog);

    /** One page of the customer's trips, newest first, older than lastDateInList when given. */
    Observable<Ws_JobListObj> fetchJobList(int custId, int limit, Date lastDateInList, boolean loadComplete);

    void updateReservation(Reservation reservation, Ws_JobInfo jobInfo);

    void saveReservation(Reservation reservation);

    /**
     * Both ids are boxed Integers, unlike the int ids of fetchJobObjRemotely.
     */
    Observable<Reservation> fetchReservation(Integer jobId, Integer custId);
}
