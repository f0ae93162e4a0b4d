/*
 * Scheduled flight with a number, departure and arrival FsCode fields and terminals, plus a nested
 * Operator that holds the carrier FsCode. All fields are read-only here.
 */
package com.sellarel.ws.obj.flight;

public class Ws_ScheduledFlight {
    private String flightNumber;
    private String departureAirportFsCode;
    private String arrivalAirportFsCode;
    private String departureTerminal;
    private String arrivalTerminal;
    /**
     * Null when absent, so calling getOperator().getCarrierFsCode() needs a null check first.
     */
    private Operator operator;

    public Ws_ScheduledFlight() {
    }

    public String getFlightNumber() { return flightNumber; }
    public String getDepartureAirportFsCode() { return departureAirportFsCode; }
    public String getArrivalAirportFsCode() { return arrivalAirportFsCode; }
    public String getDepartureTerminal() { return departureTerminal; }
    public String getArrivalTerminal() { return arrivalTerminal; }
    public Operator getOperator() { return operator; }

    /** The carrier operating the flight. */
    public static class Operator {
        /**
         * The only field of Operator; null when absent.
         */
        private String carrierFsCode;

        public Operator() {
        }

        public String getCarrierFsCode() { return carrierFsCode; }
    }
}
