/*
 * Wires ProfileActivity into injection. It declares a subcomponent carrying ProfileActivityModule
 * and binds that subcomponent's factory into the class-keyed map that dagger-android consults for
 * each ProfileActivity instance.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link ActivityInjector#injectProfileActivity} contributes for {@link ProfileActivity}.
 */
@Module(subcomponents = ActivityInjector_InjectProfileActivity.ProfileActivitySubcomponent.class)
public abstract class ActivityInjector_InjectProfileActivity {
  /**
   * The private constructor keeps this annotation-only module from being created.
   */
  private ActivityInjector_InjectProfileActivity() {
  }

  /**
   * The key is the class from the profile.v1 package, so only that exact class is matched by this
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileActivitySubcomponent.Factory factory);

  /**
   * ProfileActivityModule's bindings live only in this subcomponent, layered over the parent
   * graph.
   */
  @Subcomponent(modules = ProfileActivityModule.class)
  public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileActivity> {
    }
  }
}
