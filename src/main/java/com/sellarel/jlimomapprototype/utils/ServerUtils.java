package com.sellarel.jlimomapprototype.utils;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server calls of the helpers: the parameter object goes as a JSON string under "params".
 */
public class ServerUtils {

    private ServerUtils() {
    }

    public interface ProfileUpdatedCallback {
        void profileUpdated(boolean success, String errorMessage, Ws_Profile profile);
    }

    public interface LogOutCallback {
        void logoutMessage(String error, String message);
    }

    /** Key, value pairs as a parameter object. */
    public static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Reads keys and values two at a time in insertion order. A repeated key keeps its last
        // value, and a key that is not a String throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static void call(String method, Object params, JsonRpcJavaClient.ClientCallback callback) {
        JSONObject param = new JSONObject();
        try {
            // The parameters are serialized by Gson and sent as one JSON string under "params",
            // not as a nested object.
            param.put("params", GsonUtils.toJson(params));
        } catch (JSONException e) {
            // A JSON failure is reported through onError and no request is sent.
            callback.onError(e);
            return;
        }
        // A new client is made per call, so the current token and servlet URL are read each time.
        new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl()).call(method, param, callback);
    }

    /** The reply parsed as the given class, or null when it is empty or carries an errCode; errors go to onError. */
    public static <T extends Ws_Base> void call(String method, Object params, Class<T> replyClass, Reply<T> reply) {
        // Unlike ProfileUtils, this reply is not posted to the main thread.
        call(method, params, new JsonRpcJavaClient.ClientCallback() {
            @Override
            public void onSuccess(String json) {
                T result = StringUtils.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, replyClass);
                // A non-empty errCode turns the reply into an error with its errMsg. An empty
                // reply gives "no response from server".
                if (result == null || !StringUtils.isNullOrEmpty(result.getErrCode())) {
                    reply.onReply(null, result == null ? "no response from server" : result.getErrMsg());
                } else {
                    reply.onReply(result, null);
                }
            }

            @Override
            public void onError(Exception e) {
                reply.onReply(null, e.getMessage());
            }
        });
    }

    /** A parsed reply, or null and the error message. */
    public interface Reply<T> {
        void onReply(T result, String error);
    }
}
