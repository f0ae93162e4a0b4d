package com.sellarel.jlimomapprototype.activity.joblist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.sellarel.jlimomapprototype.activity.joblist.model.JobListItem;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.local.AppLocalRepository;
import com.sellarel.jlimomapprototype.data.remote.UserRepository;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.job.Ws_JobListObj;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobListPresenterTest {

    private final List<List<JobListItem>> shown = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Object fetched) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("fetchJobList")) {
                return Observable.just(fetched);
            }
            if (method.getName().equals("showReservation")) {
                shown.add((List<JobListItem>) args[0]);
            }
            return null;
        });
    }

    @Test
    public void eachSectionHeaderComesRightAboveItsTrips() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        AppState.setInitParameters(context, gson.fromJson("{}", Ws_InitParam.class));
        Ws_JobListObj page = gson.fromJson("{\"jobList\":[{\"jobId\":1,\"status\":\"DROPPED_OFF\"},"
                + "{\"jobId\":2,\"status\":\"FUTURE_SUBMITTED\"},{\"jobId\":3,\"status\":\"PICKED_UP\"}]}", Ws_JobListObj.class);
        JobListPresenter presenter = new JobListPresenter(fake(JobListContract.View.class, null),
                fake(ReservationDataSource.class, page), new AppLocalRepository(context), new UserRepository(context));

        presenter.init();
        presenter.onResume();
        for (int i = 0; i < 500 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> rows = new ArrayList<>();
        for (JobListItem item : shown.get(0)) {
            rows.add(item.getJob() == null ? "header" : item.getJob().getStatus().name());
        }
        assertEquals("[header, PICKED_UP, header, FUTURE_SUBMITTED, header, DROPPED_OFF]", rows.toString());
    }
}
