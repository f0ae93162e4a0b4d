/*
 * Lists the fragments that dagger-android can inject. Each abstract method marks its return type
 * as injectable and names the modules for that fragment's own subcomponent. Those subcomponent
 * factories end up in the class-keyed map that AppComponent uses to inject each fragment instance.
 * A fragment with no entry here cannot be injected this way.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragment;
import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragmentModule;
import com.sellarel.jlimomapprototype.fragment.misccharge.MiscChargeOptionsFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragmentModule;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragmentModule;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragment;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragmentModule;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragmentModule;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragmentModule;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragment;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragmentModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The fragments that get an injector of their own.
 */
@Module
public abstract class FragmentInjector {

    /**
     * Two different classes share the simple name ReservationSummaryFragment. This one, from the
     * reservationsummary package, is fully qualified so that it and its module differ from the
     * reservationsummary_v2 pair imported above. Their map keys are separate classes, so both can
     * be registered.
     */
    @ContributesAndroidInjector(modules = com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragmentModule.class)
    abstract com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment injectReservationSummaryFragment();

    /**
     * The subcomponent combines two modules: ReservationMapFragmentModule and its nested
     * ReservationMapFragmentCarClassLoaderModule. Both sets of bindings are visible only to this
     * fragment.
     */
    @ContributesAndroidInjector(modules = {ReservationMapFragmentModule.class, ReservationMapFragmentModule.ReservationMapFragmentCarClassLoaderModule.class})
    abstract ReservationMapFragment injectReservationMapFragment();

    /**
     * The method's name is never called. The annotation uses only the return type,
     * StartProfileFragment, and the listed module.
     */
    @ContributesAndroidInjector(modules = StartProfileFragmentModule.class)
    abstract StartProfileFragment injectstartProfielFragment();

    /**
     * Gives RegistrationAccountFragment its own subcomponent with
     * RegistrationAccountFragmentModule.
     */
    @ContributesAndroidInjector(modules = RegistrationAccountFragmentModule.class)
    abstract RegistrationAccountFragment injectRegistrationAccountFragment();

    /**
     * Gives PrivacyPolicyFragment its own subcomponent with PrivacyPolicyFragmentModule.
     */
    @ContributesAndroidInjector(modules = PrivacyPolicyFragmentModule.class)
    abstract PrivacyPolicyFragment injectPrivacyPolicyFragment();

    /**
     * No modules are listed, so this fragment is injected only from bindings the parent graph
     * already holds.
     */
    @ContributesAndroidInjector
    abstract MiscChargeOptionsFragment injectMiscChargeOptionsFragment();

    /**
     * The fragment gets AutocompleteWebFragmentModule's bindings, separate from the
     * AutocompleteWebActivity subcomponent's module.
     */
    @ContributesAndroidInjector(modules = AutocompleteWebFragmentModule.class)
    abstract AutocompleteWebFragment injectAutocompleteWebFragment();

    /**
     * This entry uses the imported classes from the reservationsummary_v2 package, unlike the
     * fully qualified entry at the top.
     */
    @ContributesAndroidInjector(modules = ReservationSummaryFragmentModule.class)
    abstract ReservationSummaryFragment injectReservationSummaryFragment_v2();

    /**
     * Gives ProfileEditorFragment its own subcomponent with ProfileEditorFragmentModule.
     */
    @ContributesAndroidInjector(modules = ProfileEditorFragmentModule.class)
    abstract ProfileEditorFragment injectProfileEditorFragment();
}
