/*
 * Holds one string code read-only; a new instance returns null from getCode.
 */
package com.sellarel.api.redis.entity;

public class GeocodeApiPrefs {
    private String code;

    public GeocodeApiPrefs() {
    }

    public String getCode() { return code; }
}
