/*
 * Wires LauncherActivity into injection. It binds a subcomponent factory under the activity's
 * class key, so dagger-android can inject each LauncherActivity instance from the parent graph.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link ActivityInjector#injectLauncherActivity} contributes for {@link LauncherActivity}.
 */
@Module(subcomponents = ActivityInjector_InjectLauncherActivity.LauncherActivitySubcomponent.class)
public abstract class ActivityInjector_InjectLauncherActivity {
  /**
   * Dagger only reads this module's annotations, so the constructor stays private.
   */
  private ActivityInjector_InjectLauncherActivity() {
  }

  /**
   * This map entry is what makes LauncherActivity injectable; without it, lookup by class finds no
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(LauncherActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LauncherActivitySubcomponent.Factory factory);

  /**
   * The subcomponent has no module of its own, so the activity gets only bindings that already
   * exist in the parent graph.
   */
  @Subcomponent
  public interface LauncherActivitySubcomponent extends AndroidInjector<LauncherActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LauncherActivity> {
    }
  }
}
