package com.sellarel.jlimomapprototype.utils.reservation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonObject;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.remote.ReservationRepository;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.ServerUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.job.Ws_JobInfo;
import com.sellarel.ws.obj.job.Ws_JobListObj;
import com.sellarel.ws.obj.job.Ws_JobObj;

import java.util.Date;

/**
 * Reservation helpers.
 */
public class ReservationUtils {

    private ReservationUtils() {
    }

    public interface getDriverPictureCallback {
        void driverPictureLoaded(boolean success, Bitmap bitmap);
    }

    public interface getReservationInfoCallback {
        void reservationInfoLoaded(boolean success, String message, Ws_JobInfo jobInfo);
    }

    public interface getJobListCallback {
        void jobListLoaded(boolean success, boolean loadComplete, Ws_JobListObj jobList);
    }

    /** The company of the reservation's job, else the app's company. */
    public static String getCompId(Context context, Reservation reservation) {
        if (reservation != null && reservation.getJobObj() != null && reservation.getJobObj().getCompId() != null) {
            return reservation.getJobObj().getCompId();
        }
        return Config.getCompanyId();
    }

    /** The driver's photo, sent as base64 (GetDriverPicture). */
    public static void getDriverPicture(Context context, Reservation reservation, getDriverPictureCallback callback) {
        ServerUtils.call("GetDriverPicture", ServerUtils.params("jobId", reservation.getJobId()), new JsonRpcJavaClient.ClientCallback() {
            @Override
            public void onSuccess(String json) {
                JsonObject reply = StringUtils.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, JsonObject.class);
                byte[] image = reply == null || !reply.has("picture") ? null : ReservationRepository.decodeImage(reply.get("picture").getAsString());
                Bitmap bitmap = image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
                callback.driverPictureLoaded(bitmap != null, bitmap);
            }

            @Override
            public void onError(Exception e) {
                callback.driverPictureLoaded(false, null);
            }
        });
    }

    /** The live state of the reservation's job (GetJob). */
    public static void getReservationInfo(Context context, Reservation reservation, boolean showDialog,
                                          getReservationInfoCallback callback) {
        ServerUtils.call("GetJob", ServerUtils.params("deviceId", DeviceUtils.getDeviceId(context),
                "custId", reservation.getJobObj().getCustId(), "jobId", reservation.getJobId()), Ws_JobObj.class,
                (job, error) -> callback.reservationInfoLoaded(job != null, error, job == null ? null : job.getJobInfo()));
    }

    /** One page of the customer's trips (GetJobList); lastDateInList goes as epoch ms. */
    public static void getJobList(Context context, int custId, int limit, Date lastDateInList, boolean loadComplete,
                                  getJobListCallback callback) {
        ServerUtils.call("GetJobList", ServerUtils.params("custId", custId, "limit", limit,
                "lastDate", lastDateInList == null ? null : lastDateInList.getTime(), "completed", loadComplete),
                new JsonRpcJavaClient.ClientCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Ws_Base reply = StringUtils.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, Ws_Base.class);
                        boolean ok = reply != null && StringUtils.isNullOrEmpty(reply.getErrCode());
                        callback.jobListLoaded(ok, loadComplete, ok ? GsonUtils.fromJson(json, Ws_JobListObj.class) : null);
                    }

                    @Override
                    public void onError(Exception e) {
                        callback.jobListLoaded(false, loadComplete, null);
                    }
                });
    }

    /** Puts the job info on the reservation and stores it. */
    public static void updateReservation(Context context, Reservation reservation, Ws_JobInfo jobInfo) {
        reservation.getJobObj().setJobInfo(jobInfo);
        new DbProvider(context).saveReservation(reservation);
    }
}
