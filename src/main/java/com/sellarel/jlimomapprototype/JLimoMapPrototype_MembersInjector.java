/*
 * Sets the application's two dispatcher fields from Dagger providers. injectMembers asks each
 * provider for one value, the activity dispatcher first and then the service dispatcher, and
 * writes each value straight into the application's package-private field. The static inject
 * methods let a caller set one field on its own. Both fields must be filled before the
 * application's androidInjector() is used, because its lambda reads them at call time.
 */
package com.sellarel.jlimomapprototype;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the application's two injector dispatchers from Dagger providers.
 */
public final class JLimoMapPrototype_MembersInjector implements MembersInjector<JLimoMapPrototype> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider;

  public JLimoMapPrototype_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider) {
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
    this.dispatchingServiceInjectorProvider = dispatchingServiceInjectorProvider;
  }

  public static MembersInjector<JLimoMapPrototype> create(
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider) {
    return new JLimoMapPrototype_MembersInjector(activityDispatchingAndroidInjectorProvider, dispatchingServiceInjectorProvider);
  }

  @Override
  public void injectMembers(JLimoMapPrototype instance) {
    // Each provider is asked again on every injectMembers call. Whether that returns the same
    // dispatcher each time depends on how the provider is scoped.
    injectActivityDispatchingAndroidInjector(instance, activityDispatchingAndroidInjectorProvider.get());
    injectDispatchingServiceInjector(instance, dispatchingServiceInjectorProvider.get());
  }

  public static void injectActivityDispatchingAndroidInjector(JLimoMapPrototype instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    // A plain field write, possible only because this class sits in the application's package.
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }

  public static void injectDispatchingServiceInjector(JLimoMapPrototype instance,
      DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }
}
