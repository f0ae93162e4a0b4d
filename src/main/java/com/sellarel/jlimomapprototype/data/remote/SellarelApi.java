/*
 * Gives a single static factory for the web service interface.
 */
package com.sellarel.jlimomapprototype.data.remote;

import com.sellarel.jlimomapprototype.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit {@link SellarelApiService} on the API_URL setting.
 */
public class SellarelApi {

    /**
     * There are no instances; only the static factory is used.
     */
    private SellarelApi() {
    }

    public static SellarelApiService create() {
        // Each call builds a new Retrofit. Gson converts the bodies, and the RxJava 2 adapter lets
        // service methods return Observables. Retrofit rejects a base URL that does not end in a
        // slash.
        return new Retrofit.Builder()
                .baseUrl(Config.getApiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SellarelApiService.class);
    }
}
