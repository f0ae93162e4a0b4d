/*
 * Sends a TranslationFeedback call for a phrase in a language without waiting on the result. The
 * reply is ignored, and a failure is only logged under this class's simple name.
 */
package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server side of the translations.
 */
public class TranslatorUtils {

    private static final String TAG = TranslatorUtils.class.getSimpleName();

    private TranslatorUtils() {
    }

    /**
     * Reports a phrase that has no translation into the given language (TranslationFeedback).
     */
    public static void sendFeedback(Context context, String languageCode, String phrase) {
        JSONObject param = new JSONObject();
        try {
            // The parameters go as a JSON string under params, the same form that ServerUtils.call
            // builds.
            param.put("params", new JSONObject().put("languageCode", languageCode).put("phrase", phrase).toString());
        } catch (JSONException e) {
            // If the parameters cannot be built, nothing is sent and the caller is not told.
            return;
        }
        new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl()).call("TranslationFeedback", param,
                new JsonRpcJavaClient.ClientCallback() {
                    @Override
                    public void onSuccess(String json) {
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.print(TAG, "Translation feedback not sent: " + e.getMessage());
                    }
                });
    }
}
