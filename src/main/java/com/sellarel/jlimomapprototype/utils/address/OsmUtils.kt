package com.sellarel.jlimomapprototype.utils.address

import com.sellarel.api.obj.geo.Address
import com.sellarel.api.redis.entity.GeocodeApi
import com.sellarel.api.redis.entity.GeocodeApiPrefs
import com.sellarel.api.redis.entity.PlacesApiPrefs
import com.sellarel.ws.obj.Ws_Address
import kotlin.jvm.JvmStatic

object OsmUtils {

    @JvmStatic
    fun addressToWsAddress(address: Address): Ws_Address {
        val wsAddress = Ws_Address()
        wsAddress.address = address.addressString
        wsAddress.lat = address.coord.lat
        wsAddress.lon = address.coord.lon
        wsAddress.street = address.street
        // Country and state take the short codes, not the full names.
        wsAddress.country = address.countryCd
        wsAddress.county = address.county
        // Only a non-null building sets precise; otherwise the default of Ws_Address is kept.
        if (address.building != null) wsAddress.precise = true
        wsAddress.building = address.building
        wsAddress.state = address.stateCd
        wsAddress.zip = address.zip
        wsAddress.city = address.town
        return wsAddress
    }


    /**
     * Determines if LS API is preferred over Google in the given priority order
     *
     * @param order priority order list of PlacesApiPrefs or GeocodeApiPrefs
     * @return true if LS_API appears in the list before GOOGLE
     */
    @JvmStatic
    fun isUseLsApi(order: List<Any?>?): Boolean {
        if (order != null) {
            var code: String?
            for (o in order) {
                // Entries of any other type give an empty or null code and are skipped, so the
                // scan moves to the next entry.
                code = if (o is PlacesApiPrefs) o.code else ""
                if (o is GeocodeApiPrefs) code = o.code
                // The first entry naming either LS_API or GOOGLE decides; later entries are
                // ignored.
                if (GeocodeApi.LS_API.name == code) return true
                if (GeocodeApi.GOOGLE.name == code) return false
            }
        }

        // A null list, an empty list, or one naming neither API falls back to false.
        return false
    }
}
