package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.ws.obj.param.Ws_ForgotPasswordParam;
import com.sellarel.ws.obj.profile.Ws_Profile;
import com.sellarel.ws.obj.profile.Ws_ProfileVerificationObj;

/**
 * Profile calls to the server: phone sign-in, account verification, save and logout.
 */
public class ProfileUtils {

    private ProfileUtils() {
    }

    /** Asks the server to text an activation code to the phone. */
    public static void registerPhoneNumber(String countryCode, String phoneNumber, String languageCode,
                                           JsonRpcJavaClient.ClientCallback callback) {
        ServerUtils.call("RegisterPhone", ServerUtils.params("countryCode", countryCode, "phoneNumber", phoneNumber,
                "languageCode", languageCode), callback);
    }

    /** Signs in with the texted code; the reply is the profile of that phone. */
    public static void verifyPhoneNumberWithActivationCode(String countryCode, String phoneNumber, String activationCode,
                                                           String languageCode, JsonRpcJavaClient.ClientCallback callback) {
        ServerUtils.call("VerifyPhone", ServerUtils.params("countryCode", countryCode, "phoneNumber", phoneNumber,
                "code", activationCode, "languageCode", languageCode), callback);
    }

    /**
     * Missing information means no profile, or an empty first name, last name, e-mail or phone
     * number.
     */
    public static boolean isProfileMissingInformation(Context context, Ws_Profile profile) {
        return profile == null || StringUtils.isNullOrEmpty(profile.getNameFirst()) || StringUtils.isNullOrEmpty(profile.getNameLast())
                || StringUtils.isNullOrEmpty(profile.getEmail()) || StringUtils.isNullOrEmpty(profile.getPhoneNumber());
    }

    /** Signs in to the customer's account with its number and pin (password). */
    public static void verifyProfileByAccountInformation(int custId, String accountNum, String pinNum, String firstName,
                                                         String lastName, String email, String phoneNum,
                                                         ServerUtils.ProfileUpdatedCallback callback) {
        ServerUtils.call("VerifyProfileByAccount", ServerUtils.params("custId", custId, "accountNum", accountNum, "pinNum", pinNum,
                "firstName", firstName, "lastName", lastName, "email", email, "phoneNum", phoneNum), Ws_Profile.class,
                (profile, error) -> callback.profileUpdated(profile != null, error, profile));
    }

    public static void profileLogout(Context context, int custId, ServerUtils.LogOutCallback callback) {
        // The error argument is the literal "error" when no profile comes back, and the message
        // argument is then the server's error text.
        ServerUtils.call("Logout", ServerUtils.params("custId", custId), Ws_Profile.class,
                (reply, error) -> callback.logoutMessage(reply == null ? "error" : null, error));
    }

    /** Saves the profile on the server, with a new password when one is given. */
    public static void saveProfile(Context context, Ws_Profile profile, String newPassword,
                                   ServerUtils.ProfileUpdatedCallback callback) {
        // The profile's Gson fields become the parameter object. A null newPassword sends no
        // "password" key at all.
        JsonObject params = new Gson().toJsonTree(profile).getAsJsonObject();
        if (newPassword != null) {
            params.addProperty("password", newPassword);
        }
        ServerUtils.call("SaveProfile", params, Ws_Profile.class,
                (saved, error) -> callback.profileUpdated(saved != null, error, saved));
    }

    public interface ForgotPasswordCallback {
        void onSuccess(String message);

        void onError(String message);
    }

    /** Asks the server to send the password or the username to the e-mail; its message comes back. */
    public static void forgotPassword(Context context, String email, Ws_ForgotPasswordParam.RestorType type,
                                      ForgotPasswordCallback callback) {
        // With a field given, an errCode in the reply becomes the error (its errMsg) and the
        // message is null.
        call("ForgotPassword", ServerUtils.params("email", email, "type", type), "message", String.class,
                (message, error) -> {
                    if (error == null) {
                        callback.onSuccess(message);
                    } else {
                        callback.onError(error);
                    }
                });
    }

    /** Signs in by user name (or e-mail) and password; the reply may carry errCode NOT_ACTIVATED. */
    public static void login(String username, String password, String deviceId, boolean useEmailAsLogin,
                             ServerUtils.Reply<Ws_Profile> reply) {
        // With no field the whole reply is parsed as the profile and errCode is not turned into an
        // error, so the caller reads errCode (e.g. NOT_ACTIVATED) on the profile itself.
        call("LoginByUsername", ServerUtils.params("username", username, "password", password, "deviceId", deviceId,
                "useEmailAsLogin", useEmailAsLogin), null, Ws_Profile.class, reply);
    }

    /** Activates the profile pending on this device with the e-mailed code and signs it in. */
    public static void activateProfile(String code, String deviceId, String username, ServerUtils.Reply<Ws_Profile> reply) {
        call("ActivateProfile", ServerUtils.params("code", code, "deviceId", deviceId, "username", username),
                "profile", Ws_Profile.class, reply);
    }

    /** Creates the profile with its user name and password; the reply is the new profile. */
    public static void createProfile(Ws_Profile profile, String username, String password, ServerUtils.Reply<Ws_Profile> reply) {
        JsonObject params = new Gson().toJsonTree(profile).getAsJsonObject();
        // Added after the profile's fields, so these replace any profile field of the same name.
        params.addProperty("userName", username);
        params.addProperty("password", password);
        call("CreateProfile", params, "profile", Ws_Profile.class, reply);
    }

    /** Sends a server call whose reply (when ok) is a message, a profile or nothing. */
    public static <T> void send(String method, ServerUtils.Reply<T> reply, String field, Class<T> type, Object... params) {
        // The params are flat key, value pairs, e.g. ("code", c, "deviceId", d); an odd count
        // throws inside ServerUtils.params.
        call(method, ServerUtils.params(params), field, type, reply);
    }

    /** The candidate profiles of an employee id. */
    public static void findProfilesByEmployeeId(String compId, String accountId, String employeeId,
                                                ServerUtils.Reply<Ws_ProfileVerificationObj[]> reply) {
        call("FindProfilesByEmployeeId", ServerUtils.params("compId", compId, "accountId", accountId,
                "employeeId", employeeId), "profiles", Ws_ProfileVerificationObj[].class, reply);
    }

    /**
     * The reply's field (the whole reply for null, errors included) on the main thread; an errCode
     * gives its message as the error.
     */
    private static <T> void call(String method, Object params, String field, Class<T> type, ServerUtils.Reply<T> reply) {
        // Every reply, including errors, is posted to the main thread, whatever thread the client
        // calls back on.
        Handler main = new Handler(Looper.getMainLooper());
        ServerUtils.call(method, params, new JsonRpcJavaClient.ClientCallback() {
            @Override
            public void onSuccess(String json) {
                // An empty reply is read as "{}", so the lookups below see no fields.
                JsonObject o = JsonParser.parseString(StringUtils.isNullOrEmpty(json) ? "{}" : json).getAsJsonObject();
                String error = field != null && o.has("errCode") ? o.get("errMsg").getAsString() : null;
                // With a field, a missing field or an errCode gives a null result.
                T result = field == null ? GsonUtils.fromJson(json, type)
                        : error == null && o.has(field) ? GsonUtils.fromJson(o.get(field).toString(), type) : null;
                main.post(() -> reply.onReply(result, error));
            }

            @Override
            public void onError(Exception e) {
                main.post(() -> reply.onReply(null, e.getMessage()));
            }
        });
    }
}
