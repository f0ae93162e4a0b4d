/*
 * Two constants: LS_API has ordinal 0 and GOOGLE has ordinal 1.
 */
package com.sellarel.api.redis.entity;

/** Geocoding/places providers. */
public enum GeocodeApi {
    LS_API, GOOGLE
}
