/*
 * Job record that extends Ws_Base, so the error fields travel with it. It also holds ids, status,
 * request time, addresses, counts, fare, coupon, payment, rating, feedback, gratuity, car info,
 * car class, misc charges and passenger details. Most fields have both a getter and a setter.
 * jobId and fopCompanyAcct have only getters. feedback and gratuityAmount have only setters, so
 * they are read only through reflection.
 */
package com.sellarel.ws.obj.job;

import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.Ws_Coupon;
import com.sellarel.ws.obj.Ws_Fare;
import com.sellarel.ws.obj.Ws_MiscCharge;
import com.sellarel.ws.obj.payment.Ws_JobPayment;

import java.util.Date;
import java.util.List;

/** A job (trip) as the server holds it; also the reply of GetJob. */
public class Ws_JobObj extends Ws_Base {
    private int jobId;
    private int custId;
    private String compId;
    private String status;
    /**
     * getReqDatetime returns this Date object itself, so changing it from outside changes the
     * job's request time.
     */
    private Date reqDatetime;
    /**
     * The list setters store the given list itself, not a copy, so later changes made by the
     * caller show here.
     */
    private List<Ws_Address> addrList;
    /**
     * The int counts read 0 when unset, so 0 passengers cannot be told apart from a missing value.
     */
    private int passengers;
    private int luggage;
    /**
     * Null until setFare runs, so check it before calling getFare().getTotal().
     */
    private Ws_Fare fare;
    /**
     * The coupon, payment and job info are likewise null until set.
     */
    private Ws_Coupon coupon;
    private Ws_JobPayment payment;
    private String accountDisplayId;
    private boolean fopCompanyAcct;
    private int rating;
    private String feedback;
    /**
     * Boxed, so null means no gratuity was given, as distinct from a gratuity of 0.0.
     */
    private Double gratuityAmount;
    private Ws_JobInfo jobInfo;
    private String carClassId;
    private List<Ws_MiscCharge> miscCharges;
    private String comment;
    private String pickupOn;
    private String passengerName;
    private String passengerPhone;
    /**
     * pcaCount and companionCount are kept apart from passengers; nothing here adds them together.
     */
    private int pcaCount;
    private int companionCount;

    public Ws_JobObj() {
    }

    public int getJobId() { return jobId; }
    public int getCustId() { return custId; }
    public void setCustId(int custId) { this.custId = custId; }
    public String getCompId() { return compId; }
    public void setCompId(String compId) { this.compId = compId; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Date getReqDatetime() { return reqDatetime; }
    public void setReqDatetime(Date reqDatetime) { this.reqDatetime = reqDatetime; }
    public List<Ws_Address> getAddrList() { return addrList; }
    public void setAddrList(List<Ws_Address> addrList) { this.addrList = addrList; }
    public int getPassengers() { return passengers; }
    public void setPassengers(int passengers) { this.passengers = passengers; }
    public int getLuggage() { return luggage; }
    public void setLuggage(int luggage) { this.luggage = luggage; }
    public Ws_Fare getFare() { return fare; }
    public void setFare(Ws_Fare fare) { this.fare = fare; }
    public Ws_Coupon getCoupon() { return coupon; }
    public Ws_JobPayment getPayment() { return payment; }
    public String getAccountDisplayId() { return accountDisplayId; }
    public void setAccountDisplayId(String accountDisplayId) { this.accountDisplayId = accountDisplayId; }
    public boolean isFopCompanyAcct() { return fopCompanyAcct; }
    public int getRating() { return rating; }
    public void setRating(int rating) { this.rating = rating; }
    public void setFeedback(String feedback) { this.feedback = feedback; }
    public void setGratuityAmount(Double gratuityAmount) { this.gratuityAmount = gratuityAmount; }
    public void setCoupon(Ws_Coupon coupon) { this.coupon = coupon; }
    public void setPayment(Ws_JobPayment payment) { this.payment = payment; }
    public Ws_JobInfo getJobInfo() { return jobInfo; }
    public void setJobInfo(Ws_JobInfo jobInfo) { this.jobInfo = jobInfo; }
    public String getCarClassId() { return carClassId; }
    public void setCarClassId(String carClassId) { this.carClassId = carClassId; }
    public List<Ws_MiscCharge> getMiscCharges() { return miscCharges; }
    public void setMiscCharges(List<Ws_MiscCharge> miscCharges) { this.miscCharges = miscCharges; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getPickupOn() { return pickupOn; }
    public void setPickupOn(String pickupOn) { this.pickupOn = pickupOn; }
    public String getPassengerName() { return passengerName; }
    public void setPassengerName(String passengerName) { this.passengerName = passengerName; }
    public String getPassengerPhone() { return passengerPhone; }
    public void setPassengerPhone(String passengerPhone) { this.passengerPhone = passengerPhone; }
    public int getPcaCount() { return pcaCount; }
    public void setPcaCount(int pcaCount) { this.pcaCount = pcaCount; }
    public int getCompanionCount() { return companionCount; }
    public void setCompanionCount(int companionCount) { this.companionCount = companionCount; }
}
