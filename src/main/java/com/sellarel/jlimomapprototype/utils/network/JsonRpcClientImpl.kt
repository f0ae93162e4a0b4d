/*
 * Wraps one callback-based JSON-RPC call in an RxJava Observable. Each subscription builds a
 * JsonRpcJavaClient from Config's auth token and servlet URL and sends the request's method and
 * parameters. The reply is parsed into gsonConvertClass and read as Ws_Base. A non-empty error
 * field, a parse failure or a transport error ends the stream with onError. Otherwise the object
 * is emitted once and the stream completes.
 */
package com.sellarel.jlimomapprototype.utils.network

import com.google.api.client.json.rpc2.JsonRpcRequest
import com.sellarel.jlimomapprototype.Config
import com.sellarel.jlimomapprototype.utils.GsonUtils
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcException
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient
import com.sellarel.ws.obj.Ws_Base
import io.reactivex.Observable

class JsonRpcClientImpl : JsonRpcClient {

    override fun<T, R> call (request: JsonRpcRequest, gsonConvertClass: Class<T>): Observable <R> = Observable.create { emitter ->
        val client = JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl())

        client.setSerialExecution(true)
        client.call(request.getMethod(), request.getParameters(), object : com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcClient.Callback {
            override fun onSuccess(data: Any?) {
                // A null reply emits nothing, so the Observable then neither completes nor errors.
                data?.let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val wsBase = GsonUtils.fromJson(it.toString(), gsonConvertClass) as Ws_Base
                        // An empty error string counts as success.
                        if (wsBase.error != null && wsBase.error!!.isNotEmpty()) {
                            if (!emitter.isDisposed) emitter.onError(Exception(wsBase.error))
                        } else {
                            if (!emitter.isDisposed) {
                                emitter.onNext(wsBase as R)
                                emitter.onComplete()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (!emitter.isDisposed) {
                            emitter.onError(Exception(e.localizedMessage))
                            emitter.onComplete()
                        }
                    }
                }
            }

            override fun onError(caught: JsonRpcException?) {
                if (!emitter.isDisposed) {
                    emitter.onError(Exception(caught?.message))
                    emitter.onComplete()
                }
            }

        })
    }

}
