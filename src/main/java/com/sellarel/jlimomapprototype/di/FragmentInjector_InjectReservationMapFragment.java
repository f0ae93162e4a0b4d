/*
 * Registers ReservationMapFragment with dagger-android. Its subcomponent's factory is bound into
 * the map of injector factories under the fragment's class. Injection of the fragment goes through
 * that factory and the subcomponent it builds.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link FragmentInjector#injectReservationMapFragment} contributes for {@link ReservationMapFragment}.
 */
@Module(subcomponents = FragmentInjector_InjectReservationMapFragment.ReservationMapFragmentSubcomponent.class)
public abstract class FragmentInjector_InjectReservationMapFragment {
  private FragmentInjector_InjectReservationMapFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ReservationMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReservationMapFragmentSubcomponent.Factory factory);

  /**
   * The bindings of both modules, including the nested car-class loader module, exist only inside
   * this subcomponent. Only the map fragment's injection can use them.
   */
  @Subcomponent(modules = {ReservationMapFragmentModule.class, ReservationMapFragmentModule.ReservationMapFragmentCarClassLoaderModule.class})
  public interface ReservationMapFragmentSubcomponent extends AndroidInjector<ReservationMapFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReservationMapFragment> {
    }
  }
}
