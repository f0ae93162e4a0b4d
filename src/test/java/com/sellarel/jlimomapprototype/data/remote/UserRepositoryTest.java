/*
 * Tests UserRepository against the stub backend with customer 101 stored as the current profile
 * before each test. Logout and payment options act on that stored profile, so changing it in
 * AppState changes the customer these calls act on. Saved profiles are checked in the stub's
 * profiles store.
 */
package com.sellarel.jlimomapprototype.data.remote;

import static com.sellarel.jlimomapprototype.TestBackend.await;
import static com.sellarel.jlimomapprototype.TestBackend.error;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final UserRepository repository = new UserRepository(context);
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        // remoteLogout and fetchUserPaymentOptions take no customer argument, and the logout test
        // shows that they depend on this stored profile.
        AppState.setCurrentProfile(context, new Ws_Profile(101));
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void verifiesByAccountNumberAndPassword() throws Exception {
        Ws_Profile ann = await(repository.verifyProfileByAccountInformation(101, "A-1001", "secret1", "Ann", "Rider", "", ""))
                .values().get(0);
        assertEquals("ann@example.com", ann.getEmail());
        // The profile the stub returns for this account counts as complete.
        assertEquals(true, repository.isProfileInfoComplete(ann));

        // The same account with a different password is rejected.
        assertEquals("Account number or password is wrong",
                error(repository.verifyProfileByAccountInformation(101, "A-1001", "secret2", "Ann", "Rider", "", "")));
    }

    @Test
    public void savesTheProfile() throws Exception {
        Ws_Profile changed = GsonUtils.fromJson("{\"custId\":102,\"nameFirst\":\"Robert\",\"email\":\"rob@example.com\"}", Ws_Profile.class);
        // The call must emit a profile equal to the one it was given. The stub's store must then
        // hold the new first name.
        await(repository.saveProfile(changed)).assertValue(changed);
        assertEquals("Robert", backend.profiles.get(102).get("nameFirst").getAsString());

        // A profile that carries only the id 102 is rejected.
        assertEquals("Profile not saved", error(repository.saveProfile(new Ws_Profile(102))));
    }

    @Test
    public void logsOutOnTheServer() throws Exception {
        await(repository.remoteLogout()).assertComplete().assertNoErrors();

        // Switching the stored profile to customer 999, unknown to the stub, makes the next logout
        // fail.
        AppState.setCurrentProfile(context, new Ws_Profile(999));
        assertEquals("Unknown customer", error(repository.remoteLogout()));
    }

    @Test
    public void loadsThePaymentsOfTheCurrentProfile() throws Exception {
        // The result is a map whose only key is 101, the id of the current profile.
        assertEquals(Collections.singleton(101), await(repository.fetchUserPaymentOptions()).values().get(0).keySet());
    }
}
