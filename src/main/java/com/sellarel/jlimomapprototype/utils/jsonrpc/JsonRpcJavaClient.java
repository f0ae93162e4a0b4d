/*
 * Wraps each call in a JSON-RPC 2.0 request object, POSTs it to servletUrl and turns the reply
 * into the result's text or an exception. Both call overloads hand a task to execute, which picks
 * the shared single-thread executor or the cached pool at submit time. Callbacks therefore run on
 * those pool threads, not on the caller's thread. The executors and the request id counter are
 * static, so every client in the process shares them.
 */
package com.sellarel.jlimomapprototype.utils.jsonrpc;

import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.network.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * JSON-RPC 2.0 client of the company's servlet. Each call is sent as an HTTP POST on a background
 * thread, with the auth token in the Authorization header; the callback gets the JSON text of the
 * result. Serial clients share one thread, so their calls run one at a time in order.
 */
public class JsonRpcJavaClient {

    private static final int DEFAULT_TIMEOUT = 30 * 1000;
    private static final ExecutorService SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final ExecutorService PARALLEL_EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Ids start at 1 and rise across all clients.
     */
    private static final AtomicInteger REQUEST_ID = new AtomicInteger();

    private final String authToken;
    private final String servletUrl;
    private final int connectTimeout;
    private final int readTimeout;
    /**
     * Read when a call is submitted, so changing it affects later calls only.
     */
    private boolean serialExecution;

    public interface ClientCallback {
        void onSuccess(String json);

        void onError(Exception e);
    }

    public JsonRpcJavaClient(String authToken, String servletUrl) {
        this(authToken, servletUrl, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    public JsonRpcJavaClient(String authToken, String servletUrl, int connectTimeout, int readTimeout) {
        this.authToken = authToken;
        this.servletUrl = servletUrl;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public void setSerialExecution(boolean serialExecution) {
        this.serialExecution = serialExecution;
    }

    public void call(String method, JSONObject params, ClientCallback callback) {
        execute(() -> {
            try {
                // Any exception from building, sending or parsing reaches onError as is, including
                // one thrown by onSuccess itself.
                callback.onSuccess(invoke(method, params));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    public void call(String method, Object params, JsonRpcClient.Callback callback) {
        execute(() -> {
            try {
                callback.onSuccess(invoke(method, params));
            } catch (JsonRpcException e) {
                callback.onError(e);
            } catch (Exception e) {
                // Failures that are not RPC errors, such as IO or JSON errors, are wrapped with
                // code 0, so this callback only ever sees JsonRpcException.
                callback.onError(new JsonRpcException(0, method, e.getMessage(), e));
            }
        });
    }

    private void execute(Runnable task) {
        (serialExecution ? SERIAL_EXECUTOR : PARALLEL_EXECUTOR).execute(task);
    }

    /**
     * Sends one request and returns the result as JSON text (a string result as it is), or null.
     */
    private String invoke(String method, Object params) throws JsonRpcException, IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("jsonrpc", "2.0");
        request.put("id", REQUEST_ID.incrementAndGet());
        request.put("method", method);
        if (params != null) {
            // Other objects go through Gson to JSON text and back into a JSONObject, so they must
            // serialize to a JSON object; an array or a plain value makes the JSONObject
            // constructor throw.
            request.put("params", params instanceof JSONObject ? params : new JSONObject(GsonUtils.toJson(params)));
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(servletUrl).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (authToken != null) {
                connection.setRequestProperty("Authorization", authToken);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                // Only 200 counts as success; any other status fails with that status as the code,
                // and the body is not read.
                throw new JsonRpcException(httpCode, method, "HTTP error " + httpCode);
            }
            JSONObject response = new JSONObject(NetworkUtils.read(connection.getInputStream()));
            JSONObject error = response.optJSONObject("error");
            if (error != null) {
                // The exception carries the HTTP code, which is 200 here, and only the error's
                // message.
                throw new JsonRpcException(httpCode, method, error.optString("message"));
            }
            Object result = response.opt("result");
            // A string result comes back bare, so "ok" is returned as ok, while objects, arrays
            // and numbers come back as their JSON text.
            return result == null || result == JSONObject.NULL ? null : result.toString();
        } finally {
            // Runs on success and on every throw after the connection opens.
            connection.disconnect();
        }
    }
}
