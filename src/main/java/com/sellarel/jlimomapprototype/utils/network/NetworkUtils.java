/*
 * Sends a GET and keeps only its status code, and drains a stream into UTF-8 text for the JSON-RPC
 * client's replies.
 */
package com.sellarel.jlimomapprototype.utils.network;

import com.sellarel.jlimomapprototype.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests outside JSON-RPC.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    public static HttpNetworkResponse sendGet(String url, int timeoutMs, boolean logs, String tag) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        try {
            // A failed connection throws IOException out of here, after disconnect runs.
            int code = connection.getResponseCode();
            // Codes of 400 and up put their body on the error stream, which can be null; either
            // way the body is closed unread.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                in.close();
            }
            if (logs) {
                Logger.print(tag, "GET " + url + " -> " + code);
            }
            return new HttpNetworkResponse(code);
        } finally {
            connection.disconnect();
        }
    }

    /** The whole stream as UTF-8 text; the stream is closed. */
    public static String read(InputStream in) throws IOException {
        // Closes the caller's stream as well, even when a read fails.
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Bytes are gathered first and decoded once, so a multi-byte character split across
            // two reads stays whole.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    public static class HttpNetworkResponse {
        private final int responseCode;

        public HttpNetworkResponse(int responseCode) {
            this.responseCode = responseCode;
        }

        public int getResponseCode() {
            return responseCode;
        }
    }
}
