/*
 * Wires JobListActivity into injection. It declares a subcomponent built with
 * JobListActivityModule and binds that subcomponent's factory into the class-keyed injector map.
 * dagger-android uses that map to inject each JobListActivity instance.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.joblist.JobListActivity;
import com.sellarel.jlimomapprototype.activity.joblist.JobListActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link ActivityInjector#injectJobListActivity} contributes for {@link JobListActivity}.
 */
@Module(subcomponents = ActivityInjector_InjectJobListActivity.JobListActivitySubcomponent.class)
public abstract class ActivityInjector_InjectJobListActivity {
  /**
   * This module is never created; Dagger reads only its annotations.
   */
  private ActivityInjector_InjectJobListActivity() {
  }

  /**
   * The map key is the activity class, so lookup matches the exact runtime class of the instance
   * being injected.
   */
  @Binds
  @IntoMap
  @ClassKey(JobListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(JobListActivitySubcomponent.Factory factory);

  /**
   * JobListActivityModule's bindings are visible only inside this subcomponent.
   */
  @Subcomponent(modules = JobListActivityModule.class)
  public interface JobListActivitySubcomponent extends AndroidInjector<JobListActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<JobListActivity> {
    }
  }
}
