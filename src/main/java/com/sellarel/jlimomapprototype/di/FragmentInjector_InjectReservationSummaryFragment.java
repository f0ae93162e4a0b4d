/*
 * Registers the ReservationSummaryFragment of the reservationsummary package with dagger-android.
 * The factory of a subcomponent built from that package's module goes into the map of injector
 * factories under the fragment's class. When the fragment is injected, its class selects this
 * factory, which builds the subcomponent that sets its fields.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment;
import com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link FragmentInjector#injectReservationSummaryFragment} contributes for {@link ReservationSummaryFragment}.
 */
@Module(subcomponents = FragmentInjector_InjectReservationSummaryFragment.ReservationSummaryFragmentSubcomponent.class)
public abstract class FragmentInjector_InjectReservationSummaryFragment {
  private FragmentInjector_InjectReservationSummaryFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ReservationSummaryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReservationSummaryFragmentSubcomponent.Factory factory);

  /**
   * The bindings of ReservationSummaryFragmentModule can be reached only from inside this
   * subcomponent.
   */
  @Subcomponent(modules = ReservationSummaryFragmentModule.class)
  public interface ReservationSummaryFragmentSubcomponent extends AndroidInjector<ReservationSummaryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReservationSummaryFragment> {
    }
  }
}
