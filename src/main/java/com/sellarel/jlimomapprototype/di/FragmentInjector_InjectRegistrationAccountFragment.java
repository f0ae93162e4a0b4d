/*
 * Registers RegistrationAccountFragment with dagger-android. A subcomponent built from
 * RegistrationAccountFragmentModule injects the fragment, and its factory goes into the
 * component's map of injector factories under the fragment's class. When the fragment is injected,
 * its class is looked up in that map. The factory creates the subcomponent, and the subcomponent
 * sets the fragment's fields.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link FragmentInjector#injectRegistrationAccountFragment} contributes for {@link RegistrationAccountFragment}.
 */
@Module(subcomponents = FragmentInjector_InjectRegistrationAccountFragment.RegistrationAccountFragmentSubcomponent.class)
public abstract class FragmentInjector_InjectRegistrationAccountFragment {
  private FragmentInjector_InjectRegistrationAccountFragment() {
  }

  /**
   * If a second factory were bound under the same class key in one component, the map would have a
   * duplicate key.
   */
  @Binds
  @IntoMap
  @ClassKey(RegistrationAccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegistrationAccountFragmentSubcomponent.Factory factory);

  @Subcomponent(modules = RegistrationAccountFragmentModule.class)
  public interface RegistrationAccountFragmentSubcomponent extends AndroidInjector<RegistrationAccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegistrationAccountFragment> {
    }
  }
}
