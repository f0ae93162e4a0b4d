/*
 * Keeps a list of nearby cars for a map. fetchCars either asks the server for cars around a point
 * or, when the point is close to the last synced one, queries the local CarListStore. Each
 * closest-car list goes to the consumer set by setClosesCarsConsumer. A 5-second ticker started in
 * the constructor re-syncs at the last synced position once updateInterval milliseconds have
 * passed. All work runs on the computation scheduler, and every subscription is held in one
 * CompositeDisposable, which dispose tears down.
 */
package com.sellarel.jlimomapprototype.utils.carloader_2;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.appdata.carlist.CarListStore;
import com.sellarel.jlimomapprototype.appdata.carlist.impl.JLimoCarListStore;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.utils.GPSUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.ws.obj.car.Ws_CarInfo;
import com.sellarel.ws.obj.car.Ws_CarList;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarLoaderServiceImpl extends ContextWrapper {

    private static final String TAG = "CarLoaderServiceImpl";

    private static int CAR_COUNT_LIMIT = 1000;
    private static int CAR_COUNT_LIMIT_MTA = 200;
    private static String GROUP_ID = "MTA";

    private final @NonNull
    ApplicationDataSource applicationDataSource;
    private final @NonNull
    SellarelApiService carsApiService;
    private final @NonNull
    CarListStore carListStore;

    private @NonNull
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable fetchCarsDisposable = null;
    private Disposable getClosestCarsDisposable = null;
    /**
     * Wall-clock milliseconds when the latest server request started; it stays 0 until the first
     * sync.
     */
    private long timeOfLastServerSync = 0;
    /**
     * Milliseconds, compared against elapsed wall-clock time; left at 0, the ticker re-syncs on
     * every tick once a position exists.
     */
    private int updateInterval; //interval to update close cars
    /**
     * Passed as is to the server but truncated to int for the local query, so 20.9 becomes 20
     * there.
     */
    private double radius = 20; //search radius
    private boolean isLoadAffiliateCars = false;
    /**
     * Last position a server sync succeeded for; it stays null until the first successful
     * response, which keeps the ticker idle before then.
     */
    private Double lat = null;
    private Double lng = null;
    private String carClass = null;
    private String compId = null;
    /**
     * Receives every closest-car list; it is read when each query subscribes, so it must be set
     * before fetchCars is called.
     */
    private Consumer<List<Ws_CarInfo>> carLoaderConsumer;
    private boolean isUseUniversalApi;


    public CarLoaderServiceImpl(@NonNull Context base,
                                @NonNull SellarelApiService carsApiService,
                                @NonNull ApplicationDataSource applicationDataSource,
                                boolean isUseUniversalApi) {
        super(base);
        this.carsApiService = carsApiService;
        this.applicationDataSource = applicationDataSource;
        this.isUseUniversalApi = isUseUniversalApi;
        carListStore = new JLimoCarListStore(base);
        // The ticker is held in compositeDisposable, so it runs until dispose is called.
        compositeDisposable.add(Observable.interval(5, TimeUnit.SECONDS) // will fire each 5 seconds
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(tick -> {
                    // With updateInterval 30000 and the last request 31 s ago, 31000 > 30000 and a
                    // sync starts; at 29 s the tick is skipped.
                    if (System.currentTimeMillis() - CarLoaderServiceImpl.this.timeOfLastServerSync > updateInterval) {
                        // carClass and compId come from fetchCars and lat and lng from a
                        // successful sync, so nothing runs until both have happened.
                        if (CarLoaderServiceImpl.this.lat != null
                                && CarLoaderServiceImpl.this.lng != null
                                && CarLoaderServiceImpl.this.carClass != null
                                && CarLoaderServiceImpl.this.compId != null) {
                            syncCars(CarLoaderServiceImpl.this.lat,
                                    CarLoaderServiceImpl.this.lng,
                                    CarLoaderServiceImpl.this.carClass);
                        }
                    }
                }, error -> Logger.print(TAG, "can not perform periodical update")));
    }

    public void fetchCars(double lat, double lng, String carClassId, String compId) {

        carClass = carClassId;
        this.compId = compId;
        // A server sync is needed when there is no synced position yet, or when the new point is
        // farther from it than 2000 with the universal API or 6000 otherwise, in the units
        // GPSUtils.distFrom returns. With the universal API a move of 2500 syncs, while a move of
        // 1500 only re-reads the store.
        boolean needToSync = this.lat == null
                || this.lng == null
                || GPSUtils.distFrom(this.lat, this.lng, lat, lng)
                > (isUseUniversalApi ? 2000 : 6000);

        if (needToSync) {
            syncCars(lat, lng, carClassId);
        } else {
            // CompositeDisposable.remove also disposes, so a still-running local query is
            // cancelled before the new one starts.
            if (getClosestCarsDisposable != null && !getClosestCarsDisposable.isDisposed()) {
                compositeDisposable.remove(getClosestCarsDisposable);
            }
            getClosestCarsDisposable = Observable.fromCallable(() -> carListStore.getClosestList(
                    compId,
                    carClassId,
                    lat,
                    lng,
                    (int) radius))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(carLoaderConsumer,
                            e -> Logger.print(TAG, e.getMessage()));
            compositeDisposable.add(getClosestCarsDisposable);
        }

    }

    private void syncCars(double lat, double lng, String carClassId) {
        if (this.fetchCarsDisposable != null && !this.fetchCarsDisposable.isDisposed()) {
            compositeDisposable.remove(this.fetchCarsDisposable);
        }

        // Stamped before the request is made, so a failed or slow request still delays the next
        // ticker sync by updateInterval.
        this.timeOfLastServerSync = System.currentTimeMillis();

        // The universal API uses the MTA limit and group id and ignores compId and
        // isLoadAffiliateCars; the other path uses them with the 1000 limit. Both yield a
        // Ws_CarList, which is unwrapped to its list.
        Observable<List<Ws_CarInfo>> fetchCarsObservable = (isUseUniversalApi
                ? carsApiService.fetchClosestCarsByCoordinates(lat, lng, radius, CAR_COUNT_LIMIT_MTA, GROUP_ID)
                : applicationDataSource.fetchClosestCarByCoordinates(lat, lng, radius, compId, CAR_COUNT_LIMIT, isLoadAffiliateCars)).map(Ws_CarList::getCarList);

        this.fetchCarsDisposable = fetchCarsObservable
                        .subscribeOn(Schedulers.computation())
                        .observeOn(Schedulers.computation())
                        .subscribe(carInfoList -> {
                            // The position is saved only on success, so fetchCars measures
                            // distance from where data was last loaded.
                            CarLoaderServiceImpl.this.lat = lat;
                            CarLoaderServiceImpl.this.lng = lng;
                            carListStore.updateCarList(carInfoList);
                            if (CarLoaderServiceImpl.this.lat != null
                                    && CarLoaderServiceImpl.this.lng != null) {
                                if (getClosestCarsDisposable != null && !getClosestCarsDisposable.isDisposed()) {
                                    compositeDisposable.remove(getClosestCarsDisposable);
                                }
                                // Uses the carClass and compId fields, not the carClassId
                                // argument, so the filter comes from the latest fetchCars call,
                                // including one made while this request was pending.
                                getClosestCarsDisposable = Observable.fromCallable(() -> carListStore.getClosestList(
                                        compId,
                                        carClass,
                                        CarLoaderServiceImpl.this.lat,
                                        CarLoaderServiceImpl.this.lng,
                                        (int) radius))
                                        .subscribeOn(Schedulers.computation())
                                        .observeOn(Schedulers.computation())
                                        .subscribe(carLoaderConsumer,
                                                e -> Logger.print(TAG, e.getMessage()));
                                compositeDisposable.add(getClosestCarsDisposable);
                            }
                        }, e -> Logger.print(TAG, "can not fetch cars"));
        compositeDisposable.add(this.fetchCarsDisposable);
    }

    public void setRadius(double newRadius) {
        this.radius = newRadius;
    }

    public void setLoadAffiliateCars(boolean value) {
        this.isLoadAffiliateCars = value;
    }

    public void setUpdateInterval(int interval) {
        this.updateInterval = interval;
    }

    public void setClosesCarsConsumer(Consumer<List<Ws_CarInfo>> consumer) {
        this.carLoaderConsumer = consumer;
    }

    /**
     * Stops the ticker and every request in flight, for when the owner is destroyed.
     */
    public void dispose() {
        compositeDisposable.dispose();
    }

}
