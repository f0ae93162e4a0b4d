package com.sellarel.jlimomapprototype.utils;

import com.sellarel.ws.obj.payment.Ws_Payments;

import java.util.Map;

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
}
