/*
 * Read-only holder of one address: the whole address as a string, its coordinate, and its parts
 * from building down to country code. It has no setters, so a new instance returns null from every
 * getter.
 */
package com.sellarel.api.obj.geo;

/** A place or geocoder result of the REST geo API. */
public class Address {
    private String addressString;
    private LatLng coord;
    private String building;
    private String street;
    private String town;
    private String county;
    private String stateCd;
    private String zip;
    private String countryCd;

    public Address() {
    }

    public String getAddressString() { return addressString; }
    public LatLng getCoord() { return coord; }
    public String getBuilding() { return building; }
    public String getStreet() { return street; }
    public String getTown() { return town; }
    public String getCounty() { return county; }
    public String getStateCd() { return stateCd; }
    public String getZip() { return zip; }
    public String getCountryCd() { return countryCd; }
}
