/*
 * Wires PrivacyPolicyFragment into injection. It declares a subcomponent carrying
 * PrivacyPolicyFragmentModule and places its factory in the class-keyed map. dagger-android
 * consults that map for each fragment instance and builds a subcomponent to inject it.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragment;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link FragmentInjector#injectPrivacyPolicyFragment} contributes for {@link PrivacyPolicyFragment}.
 */
@Module(subcomponents = FragmentInjector_InjectPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.class)
public abstract class FragmentInjector_InjectPrivacyPolicyFragment {
  /**
   * This module is never created; Dagger uses only its annotations.
   */
  private FragmentInjector_InjectPrivacyPolicyFragment() {
  }

  /**
   * The key is the exact PrivacyPolicyFragment class, so a subclass would not match this entry by
   * class lookup.
   */
  @Binds
  @IntoMap
  @ClassKey(PrivacyPolicyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PrivacyPolicyFragmentSubcomponent.Factory factory);

  /**
   * PrivacyPolicyFragmentModule's bindings are visible only within this subcomponent and the
   * fragment it injects.
   */
  @Subcomponent(modules = PrivacyPolicyFragmentModule.class)
  public interface PrivacyPolicyFragmentSubcomponent extends AndroidInjector<PrivacyPolicyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrivacyPolicyFragment> {
    }
  }
}
