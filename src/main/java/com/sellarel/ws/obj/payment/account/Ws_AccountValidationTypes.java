package com.sellarel.ws.obj.payment.account;

public class Ws_AccountValidationTypes {
    public Ws_AccountValidationTypes() {
    }

    /** How an account membership is validated. */
    public enum AccountValidationType {
        /**
         * A single constant, so ordinal() is always 0 and values() has length 1.
         */
        EMPLOYEE_ID
    }
}
