/*
 * Registers JLimoFBMessagingService with dagger-android. Its subcomponent's factory is bound into
 * the map of injector factories under the service's class. Injecting the service finds that
 * factory and builds the subcomponent.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.service.JLimoFBMessagingService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link ServiceInjector#injectJlimoFBMessagingService} contributes for {@link JLimoFBMessagingService}.
 */
@Module(subcomponents = ServiceInjector_InjectJlimoFBMessagingService.JLimoFBMessagingServiceSubcomponent.class)
public abstract class ServiceInjector_InjectJlimoFBMessagingService {
  private ServiceInjector_InjectJlimoFBMessagingService() {
  }

  @Binds
  @IntoMap
  @ClassKey(JLimoFBMessagingService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(JLimoFBMessagingServiceSubcomponent.Factory factory);

  /**
   * No modules are listed, so the service can be given only what the parent component provides.
   */
  @Subcomponent
  public interface JLimoFBMessagingServiceSubcomponent extends AndroidInjector<JLimoFBMessagingService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<JLimoFBMessagingService> {
    }
  }
}
