/*
 * Declares Retrofit REST endpoints for place search, place details, geocoding, nearby cars,
 * credentials and masked driver phone numbers. Each method returns an RxJava Observable, so the
 * Retrofit instance built from this interface needs an RxJava call adapter.
 */
package com.sellarel.jlimomapprototype.data.remote;

import com.sellarel.api.obj.geo.Address;
import com.sellarel.api.redis.entity.CachedCallerId;
import com.sellarel.api.redis.entity.CredentialsObj;
import com.sellarel.api.redis.entity.MaskedPhone;
import com.sellarel.ws.obj.car.Ws_CarList;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SellarelApiService {

    /**
     * Interface fields are implicitly public static final. Since every path below starts with "/",
     * Retrofit resolves it against the host root of this base URL.
     */
    String BASE_URL = "https://api.carservice.example";
    String GROUP_ID = "MTA";
    /**
     * Boxed as Integer to match the Integer limit parameter of fetchClosestCarsByCoordinates.
     */
    Integer CAR_LIMIT = 150;

    /**
     * Every endpoint sends the same fixed Content-Type and Authorization headers.
     */
    @Headers({"Content-Type: application/json", "Authorization: YOUR_API_KEY"})
    @GET("/geo/places")
    Observable<List<Address>> fetchPlaces(@Query("query") String query, @Query(value = "key", encoded = true) String key, @Query("proximity") String proximity);

    @Headers({"Content-Type: application/json", "Authorization: YOUR_API_KEY"})
    @GET("/geo/places/{PLACE_ID}")
    Observable<Address> fetchPlaceDetails(@Path("PLACE_ID") String placeId, @Query(value = "key", encoded = true) String key);

    @Headers({"Content-Type: application/json", "Authorization: YOUR_API_KEY"})
    @GET("/geo/geocoder")
    Observable<Address> fetchGeocoderByStr(@Query(value = "key", encoded = true) String key, @Query("address") String address);


    @Headers({"Content-Type: application/json", "Authorization: YOUR_API_KEY"})
    @GET("/mobilecars")
    Observable<Ws_CarList> fetchClosestCarsByCoordinates(@Query("lat") Double lat, @Query("lon") Double lon, @Query("radius") Double radius, @Query("limit") Integer limit, @Query("groupId") String groupId);

    @Headers({"Content-Type: application/json", "Authorization: YOUR_API_KEY"})
    @GET("/credentials/{system_comp}")
    Observable<CredentialsObj> fetchCredentials(@Path("system_comp") String mobGroupId, @Query("comp") String comp, @Query("app") String appName);

    @Headers({"Content-Type: application/json", "Authorization: YOUR_API_KEY"})
    @POST("/maskedphone")
    Observable<MaskedPhone> fetchDriverPhoneNumber(@Query("phoneNum") String phoneNum, @Body CachedCallerId cachedCallerId);
}
