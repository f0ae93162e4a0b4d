/*
 * Checks that dependency injection runs when each activity, fragment and the messaging service is
 * created under Robolectric. It does so by reading back each @Inject field after creation.
 * Activities are only created, fragments are committed into a fully set-up host activity, and the
 * service is created. Company settings are stored first, and native graphics mode is turned on for
 * the map screen.
 */
package com.sellarel.jlimomapprototype.di;

import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivity;
import com.sellarel.jlimomapprototype.activity.joblist.JobListActivity;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragment;
import com.sellarel.jlimomapprototype.fragment.misccharge.MiscChargeOptionsFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragment;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragment;
import com.sellarel.jlimomapprototype.service.JLimoFBMessagingService;

import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.car.Ws_CarClass;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.inject.Inject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The booking map measures its texts, which needs real graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    /** Every @Inject field of the target is set. */
    private static void assertInjected(Object target) throws IllegalAccessException {
        // getDeclaredFields returns only the fields declared on the concrete class, so @Inject
        // fields inherited from superclasses are not checked.
        for (Field field : target.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(Inject.class)) {
                // Needed because injected fields are often private.
                field.setAccessible(true);
                // The failure message names the class and the field, so a missing binding can be
                // found directly.
                assertNotNull(target.getClass().getName() + "." + field.getName(), field.get(target));
            }
        }
    }

    /** The launcher stores the company settings before any screen opens; the map reads them. */
    @Before
    public void initParams() {
        // An empty parameter object is enough here, because the screens only need settings to be
        // present.
        AppState.setInitParameters(RuntimeEnvironment.getApplication(), new Ws_InitParam());
    }

    @Test
    public void eachScreenAndTheServiceGetsItsPresenterAndDataSourcesWhenCreated() throws Exception {
        // Each activity is driven only through create(), so its fields must already be injected by
        // onCreate.
        for (Class<? extends AppCompatActivity> type : new Class[]{JobListActivity.class, ReservationSummaryActivity.class,
                ReservationActivity.class, ProfileActivity.class, LauncherActivity.class, AutocompleteWebActivity.class}) {
            assertInjected(Robolectric.buildActivity(type).create().get());
        }
        // setup() takes the host through its whole start-up lifecycle, so fragments added to it
        // are created right away.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MiscChargeOptionsFragment extras = new MiscChargeOptionsFragment();
        // Given an empty car class and an empty charge list before it is added.
        extras.setMiscCharges(new Ws_CarClass(), new ArrayList<>());
        // Two different classes named ReservationSummaryFragment are tested. The one from the
        // reservationsummary package is written with its full name to tell them apart.
        for (Fragment fragment : new Fragment[]{new com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment(),
                new ReservationMapFragment(), new StartProfileFragment(), new RegistrationAccountFragment(), new PrivacyPolicyFragment(),
                extras, new AutocompleteWebFragment(), new ReservationSummaryFragment(), new ProfileEditorFragment()}) {
            // Added without a container or tag. commitNow runs the transaction synchronously, so
            // the fragment is created before its fields are read.
            host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
            assertInjected(fragment);
        }
        // Creating the service runs its onCreate, where its fields are checked like the screens'.
        assertInjected(Robolectric.buildService(JLimoFBMessagingService.class).create().get());
    }
}
