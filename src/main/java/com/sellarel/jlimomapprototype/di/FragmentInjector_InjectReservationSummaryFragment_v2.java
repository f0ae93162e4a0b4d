/*
 * Registers the ReservationSummaryFragment of the reservationsummary_v2 package with
 * dagger-android. Its subcomponent's factory is bound into the map of injector factories under the
 * fragment's class. Injecting the fragment builds that subcomponent, which sets the fragment's
 * fields.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragment;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link FragmentInjector#injectReservationSummaryFragment_v2} contributes for {@link ReservationSummaryFragment}.
 */
@Module(subcomponents = FragmentInjector_InjectReservationSummaryFragment_v2.ReservationSummaryFragmentSubcomponent.class)
public abstract class FragmentInjector_InjectReservationSummaryFragment_v2 {
  private FragmentInjector_InjectReservationSummaryFragment_v2() {
  }

  /**
   * The key is the Class object itself. This fragment and the same-named one in the
   * reservationsummary package therefore get separate map entries and do not clash.
   */
  @Binds
  @IntoMap
  @ClassKey(ReservationSummaryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReservationSummaryFragmentSubcomponent.Factory factory);

  @Subcomponent(modules = ReservationSummaryFragmentModule.class)
  public interface ReservationSummaryFragmentSubcomponent extends AndroidInjector<ReservationSummaryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReservationSummaryFragment> {
    }
  }
}
