package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragment;
import com.sellarel.jlimomapprototype.fragment.misccharge.MiscChargeOptionsFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragment;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The fragments that get an injector of their own.
 */
@Module
public abstract class FragmentInjector {

    @ContributesAndroidInjector
    abstract com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment injectReservationSummaryFragment();

    @ContributesAndroidInjector
    abstract ReservationMapFragment injectReservationMapFragment();

    @ContributesAndroidInjector
    abstract StartProfileFragment injectstartProfielFragment();

    @ContributesAndroidInjector
    abstract RegistrationAccountFragment injectRegistrationAccountFragment();

    @ContributesAndroidInjector
    abstract PrivacyPolicyFragment injectPrivacyPolicyFragment();

    @ContributesAndroidInjector
    abstract MiscChargeOptionsFragment injectMiscChargeOptionsFragment();

    @ContributesAndroidInjector
    abstract AutocompleteWebFragment injectAutocompleteWebFragment();

    @ContributesAndroidInjector
    abstract ReservationSummaryFragment injectReservationSummaryFragment_v2();

    @ContributesAndroidInjector
    abstract ProfileEditorFragment injectProfileEditorFragment();
}
