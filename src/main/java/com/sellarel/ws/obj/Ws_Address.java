/*
 * Holds one trip address: the raw text and display text, coordinates, address parts, airport and
 * flight details and other flags. The getters fall back to the raw address when a display form is
 * missing, and three builders make shorter or composed texts from the parts, treating null and
 * whitespace-only parts as empty.
 */
package com.sellarel.ws.obj;

/** An address of a trip: street address, airport with flight details, or by-the-hour entry. */
public class Ws_Address {
    private String address;
    /**
     * Optional; getDisplayString falls back to the raw address while it is null.
     */
    private String displayString;
    private String nameOfPlace;
    private double lat;
    private double lon;
    private String building;
    private String street;
    private String city;
    private String county;
    private String state;
    private String zip;
    private String country;
    private String areaCode;
    private String zoneId;
    private boolean precise;
    private boolean asDirected;
    private boolean bthAddress;
    private double hours;
    private String airport;
    private String departureAirport;
    private String airlineCd;
    private String airline;
    private String flight;
    private String terminal;
    private String comment;
    /**
     * A Boolean, so null is a third state beside true and false.
     */
    private Boolean inside;
    private String insidePUType;

    public Ws_Address() {
    }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDisplayString() { return displayString != null ? displayString : address; }
    public void setDisplayString(String displayString) { this.displayString = displayString; }
    public String getNameOfPlace() { return nameOfPlace; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }

    public void setLatLng(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public String getBuilding() { return building; }
    public void setBuilding(String building) { this.building = building; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCounty() { return county; }
    public void setCounty(String county) { this.county = county; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = zip; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public boolean isPrecise() { return precise; }
    public boolean getPrecise() { return precise; }
    public void setPrecise(boolean precise) { this.precise = precise; }
    public boolean isAsDirected() { return asDirected; }
    public boolean isBthAddress() { return bthAddress; }
    public double getHours() { return hours; }
    public String getAirport() { return airport; }
    public void setAirport(String airport) { this.airport = airport; }
    /**
     * Null, empty or whitespace-only airport means not an airport.
     */
    public boolean isAirport() { return airport != null && !airport.trim().isEmpty(); }
    public void setDepartureAirport(String departureAirport) { this.departureAirport = departureAirport; }
    public String getAirlineCd() { return airlineCd; }
    public void setAirlineCd(String airlineCd) { this.airlineCd = airlineCd; }
    public String getAirline() { return airline; }
    public void setAirline(String airline) { this.airline = airline; }
    public String getFlight() { return flight; }
    public void setFlight(String flight) { this.flight = flight; }
    public String getTerminal() { return terminal; }
    public void setTerminal(String terminal) { this.terminal = terminal; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public Boolean getInside() { return inside; }
    public void setInside(Boolean inside) { this.inside = inside; }
    public String getInsidePUType() { return insidePUType; }
    public void setInsidePUType(String insidePUType) { this.insidePUType = insidePUType; }

    /**
     * Street "Main St" with building "12" gives "12 Main St", with no building just "Main St";
     * with no street the raw address is returned.
     */
    public String getShortAddress() {
        if (isEmpty(street)) {
            return address;
        }
        return isEmpty(building) ? street : building + " " + street;
    }

    /**
     * Prefixes the place name unless the display text already starts with it: "City Hall" with "1
     * Main St" gives "City Hall, 1 Main St"; a null display text gives the name alone; no name
     * gives the display text.
     */
    public String getLightAddress() {
        String d = getDisplayString();
        if (isEmpty(nameOfPlace) || (d != null && d.startsWith(nameOfPlace))) {
            return d;
        }
        return d == null ? nameOfPlace : nameOfPlace + ", " + d;
    }

    /**
     * Joins the non-empty parts with ", ": building 12, street Main St, city Springfield, state
     * IL, zip 62701, country US gives "12 Main St, Springfield, IL 62701, US". State and zip share
     * one part with a space, and with every part empty the raw address is returned.
     */
    public String genAddress() {
        StringBuilder sb = new StringBuilder();
        // With no street the short form would be the raw address, so it is skipped here.
        append(sb, isEmpty(street) ? null : getShortAddress());
        append(sb, city);
        append(sb, isEmpty(zip) ? state : (isEmpty(state) ? zip : state + " " + zip));
        append(sb, country);
        return sb.length() > 0 ? sb.toString() : address;
    }

    private static void append(StringBuilder sb, String part) {
        if (!isEmpty(part)) {
            // The separator goes before every part except the first.
            sb.append(sb.length() > 0 ? ", " : "").append(part);
        }
    }

    private static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty.
        return s == null || s.trim().isEmpty();
    }
}
