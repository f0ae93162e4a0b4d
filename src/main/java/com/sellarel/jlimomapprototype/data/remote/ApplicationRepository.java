/*
 * Wraps remote JSON-RPC calls for device push registration, phone registration and verification,
 * nearby-car lookup and autocomplete usage logging as RxJava Observables. For most calls, a client
 * is built from the token and servlet URL in Config. A request object is serialized to a JSON
 * string and stored under "params", and the reply is parsed with Gson. The two phone methods hand
 * building and sending to ProfileUtils and only map its callback. A reply counts as a failure when
 * it is empty, parses to null, or carries a non-empty errCode. Each Observable is created lazily,
 * so every subscription sends its own request and ends in one item plus completion or in an error.
 */
package com.sellarel.jlimomapprototype.data.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.ProfileUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.car.Ws_CarList;
import com.sellarel.ws.obj.geo.PlacesSessionObj;
import com.sellarel.ws.obj.param.Ws_DeviceRegistration;
import com.sellarel.ws.obj.param.Ws_ParamCar;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationRepository implements ApplicationDataSource {

    @NonNull
    private final Context context;

    public ApplicationRepository(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Ws_Base> registerPushToken(int companyId, String deviceId, String deviceToken) {

        // Nothing is sent until subscription, and each new subscriber triggers a separate
        // RegisterDevice request.
        return Observable.create(emitter -> {
            JsonRpcJavaClient client = new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl());
            client.setSerialExecution(true);
            JSONObject param = new JSONObject();
            // The token is sent with the literal "[FIRE]" prefix, so a token "abc" goes out as
            // "[FIRE]abc". The second constructor argument is always the fixed string "A".
            Ws_DeviceRegistration registration = new Ws_DeviceRegistration(deviceId, "A", "[FIRE]" + deviceToken);
            registration.setCustId(companyId);
            try {
                // The serialized request is stored as a string value under "params", not as a
                // nested JSON object, so the payload is JSON text inside the outer object.
                String json = GsonUtils.toJson(registration);
                param.put("params", json);
            } catch (JSONException e) {
                // A failed put is only printed. The call below still goes out, with param lacking
                // a "params" entry.
                e.printStackTrace();
            }
            client.call("RegisterDevice", param, new JsonRpcJavaClient.ClientCallback() {
                @Override
                public void onSuccess(String s) {
                    // After the subscriber disposes, the reply is dropped and nothing more is
                    // emitted.
                    if (!emitter.isDisposed()) {
                        // A null or empty reply counts as a failure, even though the transport
                        // reported success.
                        if (StringUtils.isNullOrEmpty(s)) {
                            emitter.onError(new Exception("Can not load profile"));
                            emitter.onComplete();
                        } else {
                            Ws_Base st = new Gson().fromJson(s, Ws_Base.class);
                            // Success needs a parsed object and an empty errCode. Any errCode
                            // text, for example "E1", fails with this fixed message, and the
                            // server's own text is not passed on.
                            if (st == null || !StringUtils.isNullOrEmpty(st.getErrCode())) {
                                emitter.onError(new Exception("Can not register device"));
                                emitter.onComplete();
                            } else {
                                emitter.onNext(st);
                                emitter.onComplete();
                            }
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (!emitter.isDisposed()) {
                        // The transport exception's message is passed through when present;
                        // otherwise the fixed fallback text is used.
                        emitter.onError(new Exception(e.getMessage() != null ? e.getMessage() : "Can not load profile info"));
                        emitter.onComplete();
                    }
                }
            });
        });
    }

    @Override
    public Observable<Ws_Base> registerPhoneNumber(@NonNull String countryCode, @NonNull String phoneNumber, @NonNull String languageCode) {
        // ProfileUtils builds and sends the request, and this lambda only turns its callback into
        // emitter events.
        return Observable.create(emitter -> ProfileUtils.registerPhoneNumber(countryCode,
                phoneNumber,
                languageCode,
                new JsonRpcJavaClient.ClientCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (!emitter.isDisposed()) {
                            if (StringUtils.isNullOrEmpty(s)) {
                                emitter.onError(new Exception("Can not register phone"));
                            } else {
                                Ws_Base baseResp = new Gson().fromJson(s, Ws_Base.class);
                                if (baseResp == null) {
                                    emitter.onError(new Exception("Can not register phone"));
                                } else if (!StringUtils.isNullOrEmpty(baseResp.getErrCode())) {
                                    // A server message is surfaced here. For errCode "X" with
                                    // errMsg "Invalid number", the exception reads "Invalid
                                    // number"; with an empty errMsg it reads "Can not register
                                    // phone".
                                    emitter.onError(new Exception(!StringUtils.isNullOrEmpty(baseResp.getErrMsg()) ? baseResp.getErrMsg() : "Can not register phone"));
                                } else {
                                    emitter.onNext(baseResp);
                                    emitter.onComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!emitter.isDisposed()) {
                            // Unlike the other repository calls, this one also tolerates a null
                            // exception and falls back to the fixed text.
                            emitter.onError(new Exception(e != null && e.getMessage() != null ? e.getMessage() : "Can not register phone"));
                        }
                    }
                }));
    }

    @Override
    public Observable<Ws_Profile> verifyPhoneNumberWithActivationCode(@NonNull String countryCode,
                                                                      @NonNull String phoneNumber,
                                                                      @NonNull String code,
                                                                      @NonNull String languageCode) {

        // The callback mapping matches registerPhoneNumber, but the reply is parsed as Ws_Profile,
        // so on success the emitted item is the profile the server returns for the verified
        // number.
        return Observable.create(emitter -> ProfileUtils.verifyPhoneNumberWithActivationCode(countryCode, phoneNumber,
                code, languageCode, new JsonRpcJavaClient.ClientCallback() {
                    @Override
                    public void onSuccess(String clientResponse) {

                        if (!emitter.isDisposed()) {
                            if (StringUtils.isNullOrEmpty(clientResponse)) {
                                emitter.onError(new Exception("Can not register phone"));
                            } else {
                                Ws_Profile baseResp = new Gson().fromJson(clientResponse, Ws_Profile.class);
                                if (baseResp == null) {
                                    emitter.onError(new Exception("Can not register phone"));
                                } else if (!StringUtils.isNullOrEmpty(baseResp.getErrCode())) {
                                    emitter.onError(new Exception(!StringUtils.isNullOrEmpty(baseResp.getErrMsg()) ?
                                            baseResp.getErrMsg() : "Can not register phone"));
                                } else {
                                    emitter.onNext(baseResp);
                                    emitter.onComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception(e != null && e.getMessage() != null ? e.getMessage() : "Can not register phone"));
                        }
                    }
                }));
    }

    @Override
    public Observable<Ws_CarList> fetchClosestCarByCoordinates(double lat, double lon, double radius, String groupId, int limit, boolean askAffiliate) {
        // Request building and the call sit inside the try, so serialization or client failures
        // become onError instead of only being printed.
        return Observable.create(emitter -> {
            final String defaultError = "unknown issue";
            // Unlike the other clients in this file, this one is built with two extra arguments,
            // 3000 and 3000.
            JsonRpcJavaClient client = new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl(), 3000, 3000);
            Ws_ParamCar ws_param = new Ws_ParamCar(lat, lon, radius, groupId, limit);
            // The affiliate flag is not a constructor argument, so it is set separately before
            // serialization.
            ws_param.setAskAffiliate(askAffiliate);
            try {
                String json = GsonUtils.toJson(ws_param);
                JSONObject param = new JSONObject();
                param.put("params", json);
                client.call("ClosestCarsByCoord", param, new JsonRpcJavaClient.ClientCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (!emitter.isDisposed()) {
                            if (StringUtils.isNullOrEmpty(s)) {
                                emitter.onError(new Exception(defaultError));
                                emitter.onComplete();
                            } else {
                                Ws_CarList closestCarList = new Gson().fromJson(s, Ws_CarList.class);
                                // Any server error collapses to defaultError, "unknown issue", and
                                // the server's code is not surfaced.
                                if (closestCarList == null || !StringUtils.isNullOrEmpty(closestCarList.getErrCode())) {
                                    emitter.onError(new Exception(defaultError));
                                    emitter.onComplete();
                                } else {
                                    emitter.onNext(closestCarList);
                                    emitter.onComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception(e.getMessage() != null ? e.getMessage() : defaultError));
                            emitter.onComplete();
                        }
                    }

                });
            } catch (JSONException e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(e.getMessage() != null ? e.getMessage() : defaultError));
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(e.getMessage() != null ? e.getMessage() : defaultError));
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<Ws_Base> logAutocompleteOnServer(PlacesSessionObj sessionObj) {
        // The structure matches fetchClosestCarByCoordinates. The session object is serialized
        // as-is and sent to LogGoogleUsage, and the Ws_Base reply serves only as an
        // acknowledgement.
        return Observable.create(emitter -> {
            final String defaultError = "unknown issue";
            JsonRpcJavaClient client = new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl(), 3000, 3000);
            try {
                String json = GsonUtils.toJson(sessionObj);
                JSONObject param = new JSONObject();
                param.put("params", json);
                client.call("LogGoogleUsage", param, new JsonRpcJavaClient.ClientCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (!emitter.isDisposed()) {
                            if (StringUtils.isNullOrEmpty(s)) {
                                emitter.onError(new Exception(defaultError));
                                emitter.onComplete();
                            } else {
                                Ws_Base reply = new Gson().fromJson(s, Ws_Base.class);
                                // The same success rule applies: a parsed reply with an empty
                                // errCode, otherwise the generic defaultError.
                                if (reply == null || !StringUtils.isNullOrEmpty(reply.getErrCode())) {
                                    emitter.onError(new Exception(defaultError));
                                    emitter.onComplete();
                                } else {
                                    emitter.onNext(reply);
                                    emitter.onComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception(e.getMessage() != null ? e.getMessage() : defaultError));
                            emitter.onComplete();
                        }
                    }

                });
            } catch (JSONException e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(e.getMessage() != null ? e.getMessage() : defaultError));
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(e.getMessage() != null ? e.getMessage() : defaultError));
                    emitter.onComplete();
                }
            }
        });
    }
}
