package com.sellarel.ws.obj.param;

public class Ws_ForgotPasswordParam {
    public Ws_ForgotPasswordParam() {
    }

    /** What is to be restored. */
    public enum RestorType {
        /**
         * Declared order is PASSWORD then USERNAME, so ordinal() gives 0 and 1.
         */
        PASSWORD, USERNAME
    }
}
