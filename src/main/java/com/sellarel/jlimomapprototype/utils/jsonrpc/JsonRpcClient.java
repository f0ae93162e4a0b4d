package com.sellarel.jlimomapprototype.utils.jsonrpc;

/**
 * Callback side of a JSON-RPC call made through {@link JsonRpcJavaClient}.
 */
public interface JsonRpcClient {

    /**
     * The shown client calls these on its executor thread, not the main thread.
     */
    interface Callback {
        /** The result as JSON text. */
        void onSuccess(Object data);

        void onError(JsonRpcException caught);
    }
}
