package com.sellarel.ws.obj.payment;

/** The form of payment of a job: its type code and the card or account details shown. */
public class Ws_JobPayment {
    private String type;
    private String details;

    public Ws_JobPayment() {
    }

    /**
     * Type first, then details; both strings are stored as passed, without checks.
     */
    public Ws_JobPayment(String type, String details) {
        this.type = type;
        this.details = details;
    }

    public String getType() { return type; }
    public String getDetails() { return details; }
}
