/*
 * Checks ApplicationRepository against a stub backend that is started before each test and stopped
 * after it. TestBackend.await waits for a repository call and returns an observer whose values and
 * completion the test checks. TestBackend.error returns the message the call failed with. Each
 * test runs a success path first and then an input that the stub rejects.
 */
package com.sellarel.jlimomapprototype.data.remote;

import static com.sellarel.jlimomapprototype.TestBackend.await;
import static com.sellarel.jlimomapprototype.TestBackend.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.utils.carloader_2.CarLoaderServiceImpl;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ApplicationRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ApplicationRepository repository = new ApplicationRepository(context);
    /**
     * Replaced before each test. Its log holds the request texts the stub received, oldest first.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void registersThePushToken() throws Exception {
        await(repository.registerPushToken(7, "device-1", "fcm-token")).assertComplete();
        // The repository must send the token with a "[FIRE]" prefix added in front of the value it
        // was given.
        assertTrue(backend.log.get(0).contains("\"token\":\"[FIRE]fcm-token\""));

        // An empty device id makes the registration fail with this exact message.
        assertEquals("Can not register device", error(repository.registerPushToken(7, "", "fcm-token")));
    }

    @Test
    public void signsInWithTheTextedCode() throws Exception {
        await(repository.registerPhoneNumber("1", "2125550101", "EN")).assertComplete();

        // Any code other than Backend.ACTIVATION_CODE fails. The right code signs in customer 101.
        assertEquals("Wrong activation code", error(repository.verifyPhoneNumberWithActivationCode("1", "2125550101", "9999", "EN")));
        assertEquals(101, await(repository.verifyPhoneNumberWithActivationCode("1", "2125550101", Backend.ACTIVATION_CODE, "EN"))
                .values().get(0).getCustId());
    }

    @Test
    public void loadsTheCarsWithinTheRadiusOfTheCompanyNearestFirst() throws Exception {
        // Runs the same load twice, with universal off and then on, and both passes must yield the
        // same order.
        for (boolean universal : new boolean[]{false, true}) {
            CarLoaderServiceImpl loader = new CarLoaderServiceImpl(context, SellarelApi.create(), repository, universal);
            List<String> ids = new ArrayList<>();
            CountDownLatch loaded = new CountDownLatch(1);
            // The consumer gets the loaded cars on another thread. The latch lets the test thread
            // wait for it, for at most 10 seconds.
            loader.setClosesCarsConsumer(cars -> {
                for (Ws_CarInfo car : cars) {
                    ids.add(car.getCarId());
                }
                loaded.countDown();
            });
            loader.fetchCars(Backend.LAT, Backend.LNG, "SEDAN", "P");

            assertTrue(loaded.await(10, TimeUnit.SECONDS));
            assertEquals(Arrays.asList("C1", "C2", "C3"), ids);
        }
        // Entry 0 is the first request of the first pass, where universal is false. The entry is
        // also the failure message, so a mismatch shows the whole request.
        assertTrue(backend.log.get(0), backend.log.get(0).contains("\"groupId\":\"P\""));

        // A latitude of 100 lies outside the valid -90..90 range, and the call fails with this
        // generic message.
        assertEquals("unknown issue", error(repository.fetchClosestCarByCoordinates(100, 0, 20, "P", 10, false)));
    }
}
