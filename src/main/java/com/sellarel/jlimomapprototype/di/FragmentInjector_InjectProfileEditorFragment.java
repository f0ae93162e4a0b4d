/*
 * Wires ProfileEditorFragment into injection. It declares a subcomponent built with
 * ProfileEditorFragmentModule and binds that subcomponent's factory under the fragment's class
 * key. dagger-android then creates one subcomponent for each ProfileEditorFragment instance it
 * injects.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link FragmentInjector#injectProfileEditorFragment} contributes for {@link ProfileEditorFragment}.
 */
@Module(subcomponents = FragmentInjector_InjectProfileEditorFragment.ProfileEditorFragmentSubcomponent.class)
public abstract class FragmentInjector_InjectProfileEditorFragment {
  /**
   * Only the annotations matter, so the constructor stays private and unused.
   */
  private FragmentInjector_InjectProfileEditorFragment() {
  }

  /**
   * The class key routes lookups for ProfileEditorFragment to this factory. A second entry with
   * the same key would be a duplicate-key build error.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileEditorFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileEditorFragmentSubcomponent.Factory factory);

  /**
   * ProfileEditorFragmentModule adds its bindings just for this fragment, on top of what the
   * parent graph provides.
   */
  @Subcomponent(modules = ProfileEditorFragmentModule.class)
  public interface ProfileEditorFragmentSubcomponent extends AndroidInjector<ProfileEditorFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileEditorFragment> {
    }
  }
}
