/*
 * Registers StartProfileFragment with dagger-android, under the name injectstartProfielFragment.
 * The factory of a subcomponent built from StartProfileFragmentModule is bound into the map of
 * injector factories, keyed by the fragment's class. That subcomponent sets the fragment's fields
 * when it is injected.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link FragmentInjector#injectstartProfielFragment} contributes for {@link StartProfileFragment}.
 */
@Module(subcomponents = FragmentInjector_InjectstartProfielFragment.StartProfileFragmentSubcomponent.class)
public abstract class FragmentInjector_InjectstartProfielFragment {
  /**
   * The class only holds declarations and is never instantiated.
   */
  private FragmentInjector_InjectstartProfielFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(StartProfileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartProfileFragmentSubcomponent.Factory factory);

  @Subcomponent(modules = StartProfileFragmentModule.class)
  public interface StartProfileFragmentSubcomponent extends AndroidInjector<StartProfileFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StartProfileFragment> {
    }
  }
}
