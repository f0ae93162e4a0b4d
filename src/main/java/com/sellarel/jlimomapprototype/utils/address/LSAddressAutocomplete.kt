/*
 * Holds constants for a Google Places autocomplete lookup and a mutable result type that carries
 * the fields of a resolved place.
 */
package com.sellarel.jlimomapprototype.utils.address

import android.content.Context
import com.sellarel.api.obj.geo.LatLng
import com.sellarel.jlimomapprototype.utils.google.AddressAutocomplete

class LSAddressAutocomplete (protected val context: Context) {

    private val TASK_NAME = "ADDRESS_AUTO_COMPLETE"

    companion object {
        val TAG = AddressAutocomplete::class.java.canonicalName
        private const val OUT_JSON = "/json"
        /**
         * This lives in the companion, so every instance shares one value, and it starts at 0.
         */
        private var timeOfSwitchToBackupKey = 0L

        // ------------ GOOGLE PARAMS -----------------
        private const val PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place"
        private const val TYPE_AUTOCOMPLETE = "/autocomplete"
        /**
         * The Places API returns this status when the key's request quota is used up.
         */
        private const val GOOGLE_OVER_QUERY_LIMIT_STATUS = "OVER_QUERY_LIMIT"
    }

    /**
     * A plain holder where every field is nullable and unset by default, and nothing here checks
     * or links the fields.
     */
    class SellarelPlaceResult {
        var coord: LatLng? = null
        var boundsNE: LatLng? = null
        var boundsSW: LatLng? = null
        var address: String? = null
        var addressString: String? = null // complete address
        var airportCd: String? = null
        var building: String? = null
        var county: String? = null
        /**
         * It is private and has no accessor here, so nothing outside this class can read or set
         * it.
         */
        private var details: Boolean? = null
        var district: String? = null
        var nameOfPlace: String? = null // short name
        var street: String? = null
        var town: String? = null
        var neighbourhood: String? = null
        var suburb: String? = null
        var state: String? = null
        var stateCd: String? = null
        var country: String? = null
        var countryCd: String? = null
        var zip: String? = null
        var googlePlaceId: String? = null
        var osmPlaceId: String? = null
        var publicBuilding: String? = null
        var type: String? = null
        var typeDetail: String? = null
    }

}
