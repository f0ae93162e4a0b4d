/*
 * Refreshes stored car classes and misc charge lookup items from the server's CarClassList RPC as
 * a launcher step, then tells the launcher task listener the step is done. The reply is parsed
 * with Gson and, when it carries no error, the default car class list and each company's list
 * under its map key are synced through updateCarClassDb. When service levels are on, a service
 * level code to car class key map is built for CarClassUtils. Misc charges missing from the reply
 * are then deactivated, the reply's charges are written, and in access-a-ride mode the charges
 * from stored account payments are written last.
 */
package com.sellarel.jlimomapprototype.activity.launcher.tasks;

import android.content.Context;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.CarClassUtils;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.PaymentUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcClient;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcException;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.car.Ws_CarClass;
import com.sellarel.ws.obj.car.Ws_CarClassList;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCarClass extends LauncherTask {

    public static final String TAG = UpdateCarClass.class.getName();

    public UpdateCarClass(Context context) {
        super(context);
    }

    @Override
    public void execute() {
        // The client is built from the auth token and servlet URL held in Config, so the call uses
        // whatever those return at launch time.
        JsonRpcJavaClient jrpcClient = new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl());
        JSONObject rpc = new JSONObject();
        try {
            rpc.put("params", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callback branches end by notifying the launcher listener, so the launcher is not
        // left waiting whatever the reply holds.
        jrpcClient.call("CarClassList", rpc, new JsonRpcClient.Callback() {
            @Override
            public void onSuccess(Object result) {
                // A null result skips every update and still reports success through the else
                // branch below.
                if (result != null) {
                    try {
                        Ws_CarClassList wsCarClassList = GsonUtils.fromJson(result.toString(), Ws_CarClassList.class);
                        // A null or empty error string counts as success. Any other error string
                        // skips all storage but still falls through to onSuccess(null) below.
                        if (wsCarClassList.getError() == null || wsCarClassList.getError().equals("")) {
                            // The override table is cleared once per reply, so the overrides of
                            // every list below are kept.
                            new DbProvider(getContext()).cleanUpMiscChargeOverride();
                            List<Ws_CarClass> carClasses = wsCarClassList.getCarClasses();
                            if (carClasses != null) {
                                // A null key marks the default list. Its rows are compared and
                                // written separately from the per-company rows keyed below.
                                updateCarClassDb(carClasses, null);
                            }
                            if (AppState.getInitParameters(getContext()).isUseServiceLevels()) {
                                if (wsCarClassList.getCompCarClassMap() != null) {
                                    // Each company's list is passed with its map key as the
                                    // serviceLevelCode argument. Rows that updateCarClassDb marks
                                    // as no-show are only those stored under that same key.
                                    Iterator<String> carCompanyIter = wsCarClassList.getCompCarClassMap().keySet().iterator();
                                    while (carCompanyIter.hasNext()) {
                                        String compCarClassKey = carCompanyIter.next();
                                        updateCarClassDb(wsCarClassList.getCompCarClassMap().get(compCarClassKey), compCarClassKey);
                                    }

                                    // For example, company "A" with classes 1 and 2 both coded "S"
                                    // and company "B" with class 1 coded "P" give {"S": {(A,1),
                                    // (A,2)}, "P": {(B,1)}}. Classes with a null or empty code are
                                    // left out.
                                    Map<String, Set<CarClassUtils.CarClassKey>> serviceLevelCarClassesMap = new HashMap<>();

                                    for (String key : wsCarClassList.getCompCarClassMap().keySet()) {
                                        List<Ws_CarClass> carClassList = wsCarClassList.getCompCarClassMap().get(key);
                                        for (Ws_CarClass carClass : carClassList) {
                                            if (!StringUtils.isNullOrEmpty(carClass.getServiceLevelCode())) {
                                                if (!serviceLevelCarClassesMap.containsKey(carClass.getServiceLevelCode())) {
                                                    serviceLevelCarClassesMap.put(carClass.getServiceLevelCode(), new HashSet<CarClassUtils.CarClassKey>());
                                                }
                                                serviceLevelCarClassesMap.get(carClass.getServiceLevelCode()).add(new CarClassUtils.CarClassKey(key, carClass.getCarClassId()));
                                            }
                                        }
                                    }

                                    // The map is handed over whole, and only when the company map
                                    // is present and service levels are enabled.
                                    CarClassUtils.setServiceLevelCarClassMap(serviceLevelCarClassesMap);
                                }
                            }

                            if (wsCarClassList.getMiscChargeLkupItemList() != null) {
                                DbProvider dbProvider = new DbProvider(getContext());
                                List<Ws_MiscChargeLkupItem> miscChargeLkupItems = dbProvider.getMiscChargeLkupItems();
                                List<Ws_MiscChargeLkupItem> miscChargeNeedsDeactive = new ArrayList<>();
                                // Stored items are matched against the reply by code. An item is
                                // collected for deactivation only if no reply item has an equal
                                // code.
                                for (Ws_MiscChargeLkupItem misc : miscChargeLkupItems) {
                                    boolean dontExists = true;
                                    for (Ws_MiscChargeLkupItem miscLocal : wsCarClassList.getMiscChargeLkupItemList()) {
                                        if (miscLocal.getCode().equals(misc.getCode())) {
                                            dontExists = false;
                                            break;
                                        }
                                    }
                                    if (dontExists) {
                                        miscChargeNeedsDeactive.add(misc);
                                    }
                                }
                                for (Ws_MiscChargeLkupItem toDeactive : miscChargeNeedsDeactive) {
                                    dbProvider.markWs_MiscChargeLkupItem_Is_Not_Active(toDeactive);
                                }

                                // Every reply item is written after the deactivation pass,
                                // including items already stored.
                                for (Ws_MiscChargeLkupItem toUpdate : wsCarClassList.getMiscChargeLkupItemList()) {
                                    dbProvider.updateWs_MiscChargeLkupItem(toUpdate);
                                }

                                try {
                                    // Account misc charges are written after the general list, so
                                    // where codes coincide they are the last values written.
                                    boolean isAccessMode = AppState.isAccessARide(getContext());

                                    if (isAccessMode) {
                                        // Only payments whose type PaymentUtils.isAccount accepts
                                        // are parsed as Ws_MobileAccount. Accounts with a null or
                                        // empty charge list add nothing.
                                        List<PaymentObj> list = dbProvider.getPaymentObjList(AppState.getCurrentProfile(getContext()).getCustId());
                                        for (PaymentObj payment : list) {
                                            if (PaymentUtils.isAccount(payment.getPaymentType())) {
                                                Ws_MobileAccount ws_account = GsonUtils.fromJson(payment.getJsonObj(), Ws_MobileAccount.class);
                                                if (ws_account != null
                                                        && ws_account.getAccessMiscCharge() != null && ws_account.getAccessMiscCharge().size() > 0) {
                                                    for (Ws_MiscChargeLkupItem itemAccess : ws_account.getAccessMiscCharge()) {
                                                        dbProvider.updateWs_MiscChargeLkupItem(itemAccess);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable t) {

                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Reached after a parse or storage exception too, since the catch above only
                    // prints the trace.
                    getLauncherTaskListener().onSuccess(null);
                } else {
                    getLauncherTaskListener().onSuccess(null);
                }
            }

            @Override
            public void onError(JsonRpcException e) {
                Logger.print(TAG, "error "+e.getMessage());
                // The user sees fixed text, while the server's message goes only to the log.
                getLauncherTaskListener().onFail("Sorry, server is unavailable. Please try again later");
            }
        });
    }

    /**
     * Stored rows under the given key that have no matching car class id in the list are marked
     * with setCarClassNoShow, and then every listed class is written with that key. For example,
     * stored ids 1, 2, 3 and a reply of 2, 3, 4 mark 1 as no-show and write 2, 3 and 4.
     */
    private void updateCarClassDb(List<Ws_CarClass> wsCarClasses, String serviceLevelCode) {
        DbProvider dbProvider = new DbProvider(getContext());

        List<CarClassObj> carClasses = dbProvider.getCarClasses(serviceLevelCode);
        List<CarClassObj> carNeedsShutdown = new ArrayList<>();
        for (CarClassObj carClassObj : carClasses) {
            boolean dontExists = true;
            for (Ws_CarClass carClass : wsCarClasses) {
                if (carClass.getCarClassId().equals(carClassObj.getCarClass().getCarClassId())) {
                    dontExists = false;
                    break;
                }
            }
            if (dontExists) {
                carNeedsShutdown.add(carClassObj);
            }
        }
        for (CarClassObj carToClose : carNeedsShutdown) {
            dbProvider.setCarClassNoShow(carToClose);
        }
        for (Ws_CarClass carClass : wsCarClasses) {
            dbProvider.updateCarClass(new CarClassObj(carClass, serviceLevelCode));
            if (carClass.getMiscChargeList() != null && !carClass.getMiscChargeList().isEmpty()) {
                for (Ws_MiscChargeLkupItem miscChargeLkupItem : carClass.getMiscChargeList()) {
                    // Only charges of type "INT" become overrides for that car class id. Writing
                    // the check as "INT".equals also handles a null type.
                    if ("INT".equals(miscChargeLkupItem.getType())) {
                        dbProvider.addMiscChargeOverride(carClass.getCarClassId(), miscChargeLkupItem);
                    }
                }
            }
        }
    }
}
