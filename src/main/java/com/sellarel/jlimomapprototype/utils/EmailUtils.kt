/*
 * Asks the backend's SendJobEmail JSON-RPC method to email a job receipt and returns the reply as
 * an Observable.
 */
package com.sellarel.jlimomapprototype.utils

import com.google.api.client.json.rpc2.JsonRpcRequest
import com.sellarel.jlimomapprototype.utils.network.JsonRpcClientImpl
import com.sellarel.ws.obj.Ws_Base
import com.sellarel.ws.obj.param.Ws_SendJobEmailParam
import io.reactivex.Observable
import org.json.JSONObject

class EmailUtils {

    fun sendJobReceipt(jobId: Int, email: String): Observable<Ws_Base> {
        // The job id is sent as its decimal string.
        val param = Ws_SendJobEmailParam (jobId.toString(), email)
        val request = JsonRpcRequest()
        val params = JSONObject()

        request.method = "SendJobEmail"
        params.put ("params", GsonUtils.toJson (param))
        request.parameters = params
        // Nothing is sent until the returned Observable is subscribed.
        return JsonRpcClientImpl().call(request, Ws_Base::class.java)
    }

}
