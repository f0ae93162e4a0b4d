package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.ws.obj.payment.Ws_Payments;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Payment helpers: the account the rider books on and the payments received from the server.
 */
public class PaymentUtils {

    private PaymentUtils() {
    }

    /** The corporate account the device books on; a new one means no account. */
    public static class AccountHolder {
        public AccountHolder() {
        }
    }

    /** Receives the payments of each customer id. */
    public interface PaymentsReceivedCallback {
        void paymentListReceived(Map<Integer, Ws_Payments> paymentMap);
    }

    /** Whether the payment type is a company account. */
    public static boolean isAccount(String paymentType) {
        return "ACCOUNT".equals(paymentType);
    }

    /** The payments of each customer (GetPayments); an empty map when they can not be loaded. */
    public static void getPaymentsInternal(Context context, Set<Integer> custIds, PaymentsReceivedCallback callback) {
        ServerUtils.call("GetPayments", ServerUtils.params("custIds", custIds), new JsonRpcJavaClient.ClientCallback() {
            @Override
            public void onSuccess(String json) {
                Map<Integer, Ws_Payments> map = new HashMap<>();
                JsonObject reply = StringUtils.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, JsonObject.class);
                if (reply != null && reply.has("payments")) {
                    for (Map.Entry<String, JsonElement> e : reply.getAsJsonObject("payments").entrySet()) {
                        map.put(Integer.valueOf(e.getKey()), GsonUtils.fromJson(e.getValue().toString(), Ws_Payments.class));
                    }
                }
                callback.paymentListReceived(map);
            }

            @Override
            public void onError(Exception e) {
                callback.paymentListReceived(new HashMap<>());
            }
        });
    }
}
