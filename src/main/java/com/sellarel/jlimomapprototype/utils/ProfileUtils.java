package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.ws.obj.profile.Ws_Profile;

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
        ServerUtils.call("Logout", ServerUtils.params("custId", custId), Ws_Profile.class,
                (reply, error) -> callback.logoutMessage(reply == null ? "error" : null, error));
    }

    /** Saves the profile on the server, with a new password when one is given. */
    public static void saveProfile(Context context, Ws_Profile profile, String newPassword,
                                   ServerUtils.ProfileUpdatedCallback callback) {
        JsonObject params = new Gson().toJsonTree(profile).getAsJsonObject();
        if (newPassword != null) {
            params.addProperty("password", newPassword);
        }
        ServerUtils.call("SaveProfile", params, Ws_Profile.class,
                (saved, error) -> callback.profileUpdated(saved != null, error, saved));
    }
}
