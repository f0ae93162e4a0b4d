/*
 * Exception carrying an HTTP status code and an optional JSON-RPC method name alongside the usual
 * message and cause. Each shorter constructor delegates to the four-argument one, passing null for
 * whichever of method name or cause it lacks.
 */
package com.sellarel.jlimomapprototype.utils.jsonrpc;

public class JsonRpcException extends Exception {

    private int httpCode;
    private String methodName;

    public JsonRpcException(int httpCode, String methodName, String message, Throwable throwable) {
        super(message, throwable);
        this.httpCode = httpCode;
        this.methodName = methodName;
    }

    public JsonRpcException(int httpCode, String methodName, String message) {
        this(httpCode, methodName, message, null);
    }

    public JsonRpcException(int httpCode, String message, Throwable cause) {
        this(httpCode, null, message, cause);
    }

    public JsonRpcException(int httpCode, String message) {
        this(httpCode, null, message, null);
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * The method name stays mutable, so it can be filled in after construction when a constructor
     * without it was used.
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public String getMessage() {

        return super.getMessage();
    }
}
