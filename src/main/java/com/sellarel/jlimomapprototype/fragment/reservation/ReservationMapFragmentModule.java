package com.sellarel.jlimomapprototype.fragment.reservation;

import android.content.Context;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.utils.carloader_2.CarLoaderServiceImpl;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Binds the booking map and its presenter for its injector; its nested module gives the map its car loader.
 */
@Module
public abstract class ReservationMapFragmentModule {

    /**
     * The fragment serves as its own view, so the presenter is built against the same fragment the
     * injector is filling.
     */
    @Binds
    abstract ReservationMapFragmentContract.View bindView(ReservationMapFragment fragment);

    @Binds
    abstract ReservationMapFragmentContract.Presenter bindPresenter(ReservationMapPresenter presenter);

    /**
     * Gives the map its car loader; Access-A-Ride riders get cars from the universal API.
     */
    @Module
    public static class ReservationMapFragmentCarClassLoaderModule {

        @Provides
        CarLoaderServiceImpl provideCarClassLoader(Context context, SellarelApiService sellarelApiService,
                                                   ApplicationDataSource applicationDataSource,
                                                   AppLocalDataSource appLocalDataSource) {
            // The Access-A-Ride flag is read each time a loader is built. A loader already made
            // keeps the value it was given.
            return new CarLoaderServiceImpl(context, sellarelApiService, applicationDataSource,
                    appLocalDataSource.isAccessARide());
        }
    }
}
