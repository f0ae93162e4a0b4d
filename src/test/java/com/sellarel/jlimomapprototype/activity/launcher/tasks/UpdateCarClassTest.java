/*
 * Runs the UpdateCarClass launcher task against the stub backend and checks what it writes to the
 * local database through DbProvider. run() attaches a listener that records "ok" on success or the
 * failure message otherwise. It then executes the task and pumps the main looper until a report
 * arrives. One test checks the filled tables and then the failure message once the backend stops.
 * The other turns on useServiceLevels and counts the stored misc charge overrides.
 */
package com.sellarel.jlimomapprototype.activity.launcher.tasks;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;

import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.ws.obj.Ws_InitParam;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UpdateCarClassTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the task and returns what it reported: "ok" or the failure message. */
    private String run() throws Exception {
        List<String> heard = new ArrayList<>();
        UpdateCarClass task = new UpdateCarClass(context);
        task.setLauncherTaskListener(new LauncherTask.LauncherTaskListener() {
            @Override
            public void onSuccess(Object result) {
                heard.add("ok");
            }

            @Override
            public void onFail(String message) {
                heard.add(message);
            }
        });
        task.execute();
        TestBackend.idleUntil(() -> !heard.isEmpty());
        return heard.get(0);
    }

    @Test
    public void fillsTheLocalCarClassesAndMiscCharges() throws Exception {
        // The init parameters are stored before the backend starts. An empty Ws_InitParam leaves
        // useServiceLevels unset, unlike the second test.
        AppState.setInitParameters(context, new Ws_InitParam());
        Backend backend = TestBackend.start();
        assertEquals("ok", run());
        DbProvider db = new DbProvider(context);
        assertEquals(3, db.getCarClasses(null).size());
        assertEquals(3, db.getMiscChargeLkupItems().size());

        // A second run with the backend stopped must report the unavailable message instead of
        // "ok".
        backend.stop();
        assertEquals("Sorry, server is unavailable. Please try again later", run());
    }

    @Test
    public void keepsTheMiscChargeOverridesOfEveryCarClassList() throws Exception {
        AppState.setInitParameters(context, GsonUtils.fromJson("{\"useServiceLevels\":true}", Ws_InitParam.class));
        Backend backend = TestBackend.start();
        assertEquals("ok", run());
        // The plain list and the company list each give the three classes a child seat override.
        assertEquals(6, DatabaseUtils.queryNumEntries(new DbProvider(context).getReadableDatabase(), "misc_charge_override"));
        backend.stop();
    }
}
