/*
 * Sends JSON-RPC requests for flights, airline terminals and the airport list through
 * ServerUtils.call. It parses replies with Gson and hands results or error text to callbacks on
 * the main thread. The private call helper carries every request: it parses on the thread that
 * delivers the reply, then posts either the typed result or a message. getAirports also saves each
 * airport through DbProvider before replying.
 */
package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.ws.obj.airport.Ws_AirportAirlineTerminal;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;
import com.sellarel.ws.obj.flight.Ws_ScheduledFlightList;

import java.util.Date;
import java.util.List;

/**
 * Airports, their airlines and flights, from the server; results come on the main thread.
 */
public class AirportUtils {

    private AirportUtils() {
    }

    public interface CheckFlightCallback {
        void onSuccess(Ws_ScheduledFlightList result);

        void onError(String error);
    }

    public interface GetAirlineTerminalByAirportCallback {
        void onSuccess(Ws_AirportAirlineTerminal result);

        void onError(String error);
    }

    /** The scheduled flights of the airline with this number on that day. */
    public static void checkFlight(Context context, String airlineCd, String flightNo, Date date, CheckFlightCallback callback) {
        call("CheckFlight", ServerUtils.params("airlineCd", airlineCd, "flightNumber", flightNo, "date", date),
                Ws_ScheduledFlightList.class, callback::onSuccess, callback::onError);
    }

    /** The airlines flying at the airport. */
    public static void getAirlineTerminalByAirport(Context context, String airport, GetAirlineTerminalByAirportCallback callback) {
        call("GetAirlineTerminalByAirport", ServerUtils.params("airport", airport),
                Ws_AirportAirlineTerminal.class, callback::onSuccess, callback::onError);
    }

    /** The company's airports, kept in the local store for their terminals. */
    public static void getAirports(Context context, Reply<List<Ws_AirportInfo>> reply) {
        // Only a successful load reaches reply. The error handler is empty, so on failure the
        // caller is never called back.
        call("GetAirportList", ServerUtils.params(), AirportList.class, airports -> {
            // Runs inside the posted success block on the main thread, and each airport is saved
            // before reply gets the list.
            DbProvider db = new DbProvider(context);
            for (Ws_AirportInfo airport : airports.list) {
                db.saveAirport(airport);
            }
            reply.onReply(airports.list);
        }, error -> { });
    }

    /** The server's airport list. */
    private static class AirportList {
        List<Ws_AirportInfo> list;
    }

    /** A result of the server. */
    public interface Reply<T> {
        void onReply(T result);
    }

    private static <T> void call(String method, Object params, Class<T> type, Reply<T> reply, Reply<String> fail) {
        // A new main-looper Handler is made for each request. Both outcomes are posted through it,
        // so the callbacks can touch the UI.
        Handler main = new Handler(Looper.getMainLooper());
        ServerUtils.call(method, params, new JsonRpcJavaClient.ClientCallback() {
            @Override
            public void onSuccess(String json) {
                // A null or empty body yields null, which the posted block turns into the "no
                // response from server" failure.
                T result = StringUtils.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, type);
                main.post(() -> {
                    if (result == null) {
                        fail.onReply("no response from server");
                    } else {
                        reply.onReply(result);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // The message passed on can be null when the exception carries none.
                main.post(() -> fail.onReply(e.getMessage()));
            }
        });
    }
}
