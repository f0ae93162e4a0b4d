/*
 * Wires MiscChargeOptionsFragment into injection. It binds a subcomponent factory under the
 * fragment's class key, so dagger-android can inject each instance using only bindings from the
 * parent graph.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.misccharge.MiscChargeOptionsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link FragmentInjector#injectMiscChargeOptionsFragment} contributes for {@link MiscChargeOptionsFragment}.
 */
@Module(subcomponents = FragmentInjector_InjectMiscChargeOptionsFragment.MiscChargeOptionsFragmentSubcomponent.class)
public abstract class FragmentInjector_InjectMiscChargeOptionsFragment {
  /**
   * The private constructor keeps this annotation-only module from being created.
   */
  private FragmentInjector_InjectMiscChargeOptionsFragment() {
  }

  /**
   * Without this map entry, looking up MiscChargeOptionsFragment by class finds no injector
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(MiscChargeOptionsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MiscChargeOptionsFragmentSubcomponent.Factory factory);

  /**
   * The subcomponent adds no modules, so every dependency of the fragment must already be bound
   * higher up in the graph.
   */
  @Subcomponent
  public interface MiscChargeOptionsFragmentSubcomponent extends AndroidInjector<MiscChargeOptionsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MiscChargeOptionsFragment> {
    }
  }
}
