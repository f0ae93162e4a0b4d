/*
 * Provides the app-wide objects that the screens and services depend on. Every method but
 * provideInitParameters is scoped @Singleton, so the component creates each data source, the API
 * service, the notification manager and the phone-number helper once and reuses it. Each
 * Context-taking provider receives the application itself, through provideContext.
 */
package com.sellarel.jlimomapprototype.di;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.data.local.AppLocalRepository;
import com.sellarel.jlimomapprototype.data.remote.ApplicationRepository;
import com.sellarel.jlimomapprototype.data.remote.LocationsRepository;
import com.sellarel.jlimomapprototype.data.remote.ReservationRepository;
import com.sellarel.jlimomapprototype.data.remote.SellarelApi;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.data.remote.UserRepository;
import com.sellarel.jlimomapprototype.utils.notifications.IJLimoNotificationManager;
import com.sellarel.jlimomapprototype.utils.notifications.JLimoNotificationManager;
import com.sellarel.ws.obj.Ws_InitParam;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide data sources and services, one of each for the app's life except the init parameters,
 * which are read anew on each request.
 */
@Module
public class AppModule {

    /**
     * Scoped once for the component. Every Context-taking provider below gets the same application
     * object, never an activity.
     */
    @Provides
    @Singleton
    Context provideContext(JLimoMapPrototype application) {
        // The application is returned as its Context, so these objects hold no reference to a
        // screen.
        return application;
    }

    /**
     * Created on first request with the application Context, then shared by every consumer.
     */
    @Provides
    @Singleton
    ReservationDataSource provideReservationDataSource(Context context) {
        return new ReservationRepository(context);
    }

    /**
     * Created once with the application Context and then reused.
     */
    @Provides
    @Singleton
    AppLocalDataSource provideAppLocalDataSource(Context context) {
        return new AppLocalRepository(context);
    }

    /**
     * Created once with the application Context and then reused.
     */
    @Provides
    @Singleton
    UserDataSource provideUserDataSource(Context context) {
        return new UserRepository(context);
    }

    /**
     * Consumers depend on the interface, so swapping the implementation means changing only this
     * line.
     */
    @Provides
    @Singleton
    IJLimoNotificationManager provideNotificationManager(Context context) {
        return new JLimoNotificationManager(context);
    }

    /**
     * Created once with the application Context and then reused.
     */
    @Provides
    @Singleton
    ApplicationDataSource provideApplicationDataSource(Context context) {
        return new ApplicationRepository(context);
    }

    /**
     * The service comes from SellarelApi.create() once, and every consumer shares that single
     * instance.
     */
    @Provides
    @Singleton
    SellarelApiService provideCarsApiService() {
        return SellarelApi.create();
    }

    /**
     * Created once with the application Context and then reused.
     */
    @Provides
    @Singleton
    LocationsDataSource provideLocationsDataSource(Context context) {
        return new LocationsRepository(context);
    }

    @Provides
    Ws_InitParam provideInitParameters(Context context) {
        return AppState.getInitParameters(context);
    }

    /**
     * The library's shared instance is returned, so scoping here adds no second copy.
     */
    @Provides
    @Singleton
    PhoneNumberUtil providePhoneNumberUtils() {
        return PhoneNumberUtil.getInstance();
    }
}
