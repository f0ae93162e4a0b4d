/*
 * Tests ReservationRepository against the stub backend with customer 101 stored as the current
 * profile. The job helper fetches a job by id and wraps it in a Reservation, which most tests then
 * pass back into other calls. Results are checked in the stub's stored jobs as well as in the
 * replies. One test swaps the server address for a local HttpServer to check how a null JSON-RPC
 * result is handled.
 */
package com.sellarel.jlimomapprototype.data.remote;

import static com.sellarel.jlimomapprototype.TestBackend.await;
import static com.sellarel.jlimomapprototype.TestBackend.error;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.ws.obj.job.Ws_JobListObj;
import com.sellarel.ws.obj.job.Ws_JobObj;
import com.sellarel.ws.obj.profile.Ws_Profile;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReservationRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ReservationRepository repository = new ReservationRepository(context);
    /**
     * Built directly from JSON, so it never exists on the stub. It is used for the failure cases.
     */
    private final Reservation unknown = new Reservation(GsonUtils.fromJson("{\"jobId\":9999,\"custId\":101}", Ws_JobObj.class));
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        // Stored before every test because the repository may read the current customer from
        // AppState.
        AppState.setCurrentProfile(context, new Ws_Profile(101));
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * Always fetches with device "device-1" for customer 101, and wraps the first emitted job
     * object.
     */
    private Reservation job(int jobId) throws Exception {
        return new Reservation(await(repository.fetchJobObjRemotely("device-1", 101, jobId)).values().get(0));
    }

    @Test
    public void fetchesAJobOfTheCustomer() throws Exception {
        Reservation reservation = job(2003);
        assertEquals(2003, reservation.getJobId());
        assertEquals("C3", reservation.getJobInfo().getCarInfo().getCarId());
        // Job 2003 is finished: the stub reports it as dropped off with car C3.
        assertEquals(Reservation.ReservationStatus.DROPPED_OFF, reservation.getStatus());

        // The same job requested for customer 102 fails, because the job belongs to 101.
        assertEquals("no response from server", error(repository.fetchJobObjRemotely("device-1", 102, 2003)));
    }

    @Test
    public void ratesATripWithTheTipAmountAsTheAmount() throws Exception {
        // Passes 12.5 as the tip amount and 15.0 as the tip percentage. The stub must store them
        // separately, as checked below.
        await(repository.rateTrip(job(2001), 5, "Great ride", 12.5, 15.0)).assertComplete();

        assertEquals(5, backend.jobs.get(2001).get("rating").getAsInt());
        assertEquals(12.5, backend.jobs.get(2001).get("gratuityAmount").getAsDouble(), 0);
        assertEquals(15.0, backend.jobs.get(2001).get("gratuityPercentage").getAsDouble(), 0);
        // Fetches the job again to confirm that the rating can be read back from the server, not
        // only from the stored request.
        assertEquals(5, job(2001).getJobObj().getRating());

        // A zero rating with an empty comment and a null percentage is rejected with this message.
        assertEquals("Can not rate ride", error(repository.rateTrip(job(2002), 0, "", 0, null)));
    }

    @Test
    public void anEmptyRatingReplyFailsTheRating() throws Exception {
        // Fetched before the address is switched, so it comes from the regular stub.
        Reservation reservation = job(2001);
        // A server that takes the call and replies with an empty result.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path with the same JSON-RPC reply, whose result is null, regardless of the
        // request.
        server.createContext("/", exchange -> {
            byte[] reply = "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // Reflection writes Config's private static selectedUrl so the repository sends its next
        // call to the local server. Binding port 0 earlier let the OS choose a free port, which
        // getAddress reads back.
        Field url = Config.class.getDeclaredField("selectedUrl");
        url.setAccessible(true);
        url.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // A null result must surface as the same failure as a rejected rating.
            assertEquals("Can not rate ride", error(repository.rateTrip(reservation, 5, "Great ride", 0, null)));
        } finally {
            // Stops at once (delay 0) even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void pagesThroughTheJobListNewestFirst() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // Holds the request time of the last job seen. It is passed as the cursor for the next
        // page, and null asks for the first page.
        Date last = null;
        // Four pages of size 2 over five jobs give 2, 2, 1 and then 0 jobs. The exact list below
        // proves the last page repeats nothing.
        for (int page = 0; page < 4; page++) {
            Ws_JobListObj list = await(repository.fetchJobList(101, 2, last, false)).values().get(0);
            for (Ws_JobObj job : list.getJobList()) {
                ids.add(job.getJobId());
                last = job.getReqDatetime();
            }
        }
        assertEquals(Arrays.asList(2005, 2004, 2003, 2002, 2001), ids);

        // Customer 999 has no job list on the stub.
        assertEquals("jobList error", error(repository.fetchJobList(999, 2, null, false)));
    }

    @Test
    public void loadsTheDriverPicture() throws Exception {
        // The stub's picture for job 2002 decodes to an image 8 pixels wide.
        assertEquals(8, await(repository.fetchDriverPicture(job(2002))).values().get(0).getWidth());

        assertEquals("no driver picture", error(repository.fetchDriverPicture(unknown)));
    }

    @Test
    public void loadsTheReservationInfo() throws Exception {
        // The reservation info of job 2002 names car C2.
        assertEquals("C2", await(repository.fetchReservationInfo(job(2002), false)).values().get(0).getCarInfo().getCarId());

        assertEquals("Job not found", error(repository.fetchReservationInfo(unknown, false)));
    }
}
