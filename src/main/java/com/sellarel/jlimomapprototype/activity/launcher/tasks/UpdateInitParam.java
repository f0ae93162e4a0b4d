package com.sellarel.jlimomapprototype.activity.launcher.tasks;

import android.content.Context;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.ws.obj.Ws_InitParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the company's settings (GetInitParam) into the app state, before the tasks that read them.
 */
public class UpdateInitParam extends LauncherTask {

    public UpdateInitParam(Context context) {
        super(context);
    }

    @Override
    public void execute() {
        JSONObject rpc = new JSONObject();
        try {
            rpc.put("params", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl()).call("GetInitParam", rpc,
                new JsonRpcJavaClient.ClientCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Ws_InitParam initParam = StringUtils.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, Ws_InitParam.class);
                        if (initParam == null) {
                            onError(new Exception("empty reply"));
                            return;
                        }
                        AppState.setInitParameters(getContext(), initParam);
                        getLauncherTaskListener().onSuccess(null);
                    }

                    @Override
                    public void onError(Exception e) {
                        getLauncherTaskListener().onFail("Sorry, server is unavailable. Please try again later");
                    }
                });
    }
}
