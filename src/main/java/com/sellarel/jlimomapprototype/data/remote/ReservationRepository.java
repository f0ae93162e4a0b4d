/*
 * Handles reservation data from three sources. Rides are rated and jobs fetched through direct
 * JSON-RPC calls. Driver pictures, job info and job lists come through ReservationUtils callbacks.
 * Reservations are read and written in the local database through DbProvider. The Observable
 * methods are lazy and emit one item before completing, or an error. Some methods use the stored
 * context and others use JLimoMapPrototype.getContext().
 */
package com.sellarel.jlimomapprototype.data.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.jlimomapprototype.utils.reservation.ReservationUtils;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.job.Ws_JobInfo;
import com.sellarel.ws.obj.job.Ws_JobListObj;
import com.sellarel.ws.obj.job.Ws_JobObj;
import com.sellarel.ws.obj.param.Ws_ParamJob;
import com.sellarel.ws.obj.param.Ws_RateRideParam;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.Observable;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationRepository implements ReservationDataSource {
    static final String TAG = "ReservationRepository";
    @NonNull
    private final Context context;


    public ReservationRepository(Context context) {
        this.context = context;
    }


    @Override
    public Observable<Reservation> rateTrip(Reservation reservation, int rate, String feedback, double gratuityAmount, Double gratuityPercentage) {

        // Preconditions are checked inside the subscription. A current profile must exist, and the
        // job must have car info with non-null car and company ids; otherwise the call errors
        // without contacting the server.
        return Observable.create(emitter -> {

            Ws_Profile profile = AppState.getCurrentProfile(context);
            if (profile != null) {
                if (reservation.getJobInfo() == null || reservation.getJobInfo().getCarInfo() == null || reservation.getJobInfo().getCarInfo().getCarId() == null ||
                        reservation.getJobInfo().getCarInfo().getCompId() == null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception("No car on this job"));
                        emitter.onComplete();
                    }
                } else {
                    JsonRpcJavaClient client = new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl());
                    JSONObject param = new JSONObject();
                    // An affiliate billing id of 0 or less is sent as null, so 0 becomes null
                    // while 7 stays 7.
                    Ws_RateRideParam ws_parameters = new Ws_RateRideParam(reservation.getJobId(), reservation.getJobInfo().getCarInfo().getCompId(),
                            reservation.getJobInfo().getCarInfo().getCarId(), reservation.getJobInfo().getCarInfo().getAffBlngId() <= 0 ? null :
                            reservation.getJobInfo().getCarInfo().getAffBlngId());
                    ws_parameters.setCustId(profile.getCustId());
                    ws_parameters.setDeviceId(DeviceUtils.getDeviceId(context));
                    ws_parameters.setRating(rate);
                    ws_parameters.setComment(feedback);
                    ws_parameters.setGratuityAmount(gratuityAmount);
                    // A null gratuity percentage is sent as 0.
                    ws_parameters.setGratuityPercentage(gratuityPercentage != null ? gratuityPercentage : 0);
                    // This put is outside any try. A JSONException thrown here leaves the lambda,
                    // and Observable.create routes exceptions thrown by its subscribe function to
                    // onError.
                    param.put("params", GsonUtils.toJson(ws_parameters));
                    client.call("RateRide", param, new JsonRpcJavaClient.ClientCallback() {
                        @Override
                        public void onSuccess(String s) {
                            if (!emitter.isDisposed()) {
                                // An empty reply fails the rating like an error reply.
                                if (StringUtils.isNullOrEmpty(s)) {
                                    emitter.onError(new Exception("Can not rate ride"));
                                } else {
                                    Ws_Base rateResult = new Gson().fromJson(s, Ws_Base.class);
                                    if ((rateResult == null) || !StringUtils.isNullOrEmpty(rateResult.getErrCode())) {
                                        emitter.onError(new Exception("Can not rate ride"));
                                        emitter.onComplete();
                                    } else {
                                        // The reservation is changed only after the server
                                        // confirms, and the same instance is emitted, so callers
                                        // holding it see the new rating.
                                        reservation.setRating(rate);
                                        reservation.setFeedback(feedback);
                                        // A gratuity of 0 leaves the stored amount untouched,
                                        // while 5.0 replaces it with 5.0.
                                        if (gratuityAmount > 0) {
                                            reservation.setGratuityAmount(gratuityAmount);
                                        }
                                        emitter.onNext(reservation);
                                        emitter.onComplete();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new Exception(e.getMessage() != null ? e.getMessage() : "Can not rate ride"));
                                emitter.onComplete();
                            }
                        }

                    });
                }

            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("No active profile on device"));
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<Ws_JobObj> fetchJobObjRemotely(String deviceId, int custId, int jobId) {
        // Follows the same request and reply pattern as registerPushToken, calling GetJob with the
        // device, customer and job ids.
        return Observable.create(emitter -> {
            JsonRpcJavaClient client = new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl());
            client.setSerialExecution(true);
            JSONObject param = new JSONObject();
            Ws_ParamJob job = new Ws_ParamJob(deviceId, custId, jobId);
            try {
                String json = GsonUtils.toJson(job);
                param.put("params", json);
            } catch (JSONException e) {
                // A serialization failure is only printed, and the GetJob call below still goes
                // out.
                e.printStackTrace();
            }
            client.call("GetJob", param, new JsonRpcJavaClient.ClientCallback() {
                @Override
                public void onSuccess(String s) {
                    if (!emitter.isDisposed()) {
                        if (StringUtils.isNullOrEmpty(s)) {
                            emitter.onError(new Exception("no response from server"));
                            emitter.onComplete();
                        } else {
                            Ws_JobObj jobObj = new Gson().fromJson(s, Ws_JobObj.class);
                            // A null parse or any errCode becomes the generic "no response from
                            // server" error.
                            if (jobObj == null || !StringUtils.isNullOrEmpty(jobObj.getErrCode())) {
                                emitter.onError(new Exception("no response from server"));
                                emitter.onComplete();
                            } else {
                                emitter.onNext(jobObj);
                                emitter.onComplete();
                            }
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception(e.getMessage() != null ?
                                e.getMessage() : "Can not load job info"));
                        emitter.onComplete();
                    }
                }
            });
        });

    }

    @Override
    public Observable<Bitmap> fetchDriverPicture(Reservation reservation) {
        return Observable.create(emitter -> {
            // Uses the application context from JLimoMapPrototype rather than the stored field.
            ReservationUtils.getDriverPicture(JLimoMapPrototype.getContext(), reservation, new ReservationUtils.getDriverPictureCallback() {
                @Override
                public void driverPictureLoaded(boolean success, Bitmap bitmap) {
                    // The success flag alone decides the outcome, and the bitmap is emitted as the
                    // helper returns it.
                    if (success) {
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception("no driver picture"));
                    }
                }
            });
        });
    }

    @Override
    public Observable<Ws_JobInfo> fetchReservationInfo(Reservation reservation, boolean showDialog) {
        return Observable.create(emitter -> {
            // showDialog is forwarded to the helper unchanged.
            ReservationUtils.getReservationInfo(context, reservation, showDialog, new ReservationUtils.getReservationInfoCallback() {
                        @Override
                        public void reservationInfoLoaded(boolean success, String message, Ws_JobInfo jobInfo) {
                            if (success) {
                                emitter.onNext(jobInfo);
                                emitter.onComplete();
                            } else {
                                // An empty or null message falls back to "error loading job info".
                                emitter.onError(new Exception(TextUtils.isEmpty(message) ? "error loading job info" : message));
                            }
                        }
                    }
            );
        });
    }

    @Override
    public Observable<Ws_JobListObj> fetchJobList(int custId, int limit, Date lastDateInList, boolean loadComplete) {
        return Observable.create(emitter -> {
            // The paging arguments limit, lastDateInList and loadComplete are forwarded unchanged.
            ReservationUtils.getJobList(context, custId, limit, lastDateInList, loadComplete, new ReservationUtils.getJobListCallback() {
                @Override
                public void jobListLoaded(boolean success, boolean loadComplete, Ws_JobListObj jobList) {
                    // Only a non-null list decides success. The callback's success and
                    // loadComplete flags are not read, so a list delivered with success false is
                    // still emitted.
                    if (jobList != null) {
                        emitter.onNext(jobList);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception("jobList error"));
                    }
                }
            });
        });
    }

    @Override
    public void updateReservation(Reservation reservation, Ws_JobInfo jobInfo) {
        // Runs synchronously on the caller's thread; no Observable is involved.
        ReservationUtils.updateReservation(JLimoMapPrototype.getContext(), reservation, jobInfo);
    }

    @Override
    public void saveReservation(Reservation reservation) {
        // Any Throwable from opening the database or saving is caught and dropped, so this returns
        // normally either way.
        try {
            DbProvider p = new DbProvider(JLimoMapPrototype.getContext());
            p.saveReservation(reservation);
        } catch (Throwable e) {
        }
    }

    @Override
    public Observable<Reservation> fetchReservation(Integer jobId, Integer custId) {
        // The database read runs on each subscription, on whatever scheduler subscribes.
        return Observable.fromCallable(() -> {
            DbProvider p = new DbProvider(JLimoMapPrototype.getContext());
            Reservation reservation = p.getReservation(jobId, custId);
            // A reservation whose job id is 0 or less is treated as not found and mapped to null.
            return reservation.getJobId() <= 0 ? null : reservation;
        });
    }


    //---------------- utils -------------------

    /**
     * decode a binary base 64 string into a byte[]
     *
     * @param stringImage a string image to be decoded
     * @return null if the string is null or blank
     */
    public static byte[] decodeImage(String stringImage) {
        // Blank input, including whitespace-only input, returns null rather than an empty array.
        if (stringImage == null || "".equals(stringImage.trim())) {
            return null;
        } else {
            // Decodes with Base64.DEFAULT, so "AQI=" yields the bytes {1, 2}. Malformed input
            // makes Base64.decode throw IllegalArgumentException.
            return Base64.decode(stringImage, Base64.DEFAULT);
        }
    }
}
