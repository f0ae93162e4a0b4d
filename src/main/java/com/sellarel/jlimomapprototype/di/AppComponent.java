/*
 * Root graph for the application. Its Builder takes the JLimoMapPrototype instance before build(),
 * and inject(application) hands the app the injector maps filled by the activity, fragment and
 * service modules.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.JLimoMapPrototype;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * The app-wide graph: singletons of {@link AppModule} and an injector for each screen and service.
 */
@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, OsmUtilsModule.class,
        ActivityInjector.class, FragmentInjector.class, ServiceInjector.class})
public interface AppComponent extends AndroidInjector<JLimoMapPrototype> {

    // The application calls this once it has built the component, which fills its injected
    // members.
    @Override
    void inject(JLimoMapPrototype application);

    // build() fails unless addAppContext was called first, because every Context-based binding
    // depends on the application.
    @Component.Builder
    interface Builder {
        /**
         * The application instance bound here is what AppModule.provideContext returns as Context.
         */
        @BindsInstance
        Builder addAppContext(JLimoMapPrototype application);

        AppComponent build();
    }
}
