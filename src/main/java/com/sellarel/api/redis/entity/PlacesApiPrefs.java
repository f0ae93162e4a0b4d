/*
 * Holds one string code read-only; a new instance returns null from getCode.
 */
package com.sellarel.api.redis.entity;

public class PlacesApiPrefs {
    private String code;

    public PlacesApiPrefs() {
    }

    public String getCode() { return code; }
}
