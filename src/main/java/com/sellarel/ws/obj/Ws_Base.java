/*
 * Error strings shared by the replies that extend it; nothing here assigns them, so they default
 * to null.
 */
package com.sellarel.ws.obj;

/** Base of server replies: error fields. */
public class Ws_Base {
    private String errCode;
    private String errMsg;
    private String error;

    public Ws_Base() {
    }

    public String getErrCode() { return errCode; }
    public String getErrMsg() { return errMsg; }
    public String getError() { return error; }
}
