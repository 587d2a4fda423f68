/*
 * Holds the details of one charging station: name, address, business hours, a type name, two
 * counts, two fee texts and coordinates. The fees stay as strings, so any arithmetic needs parsing
 * first. There is one getter and setter per field and no validation.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 充电站详情
 */
public class ChargeDetail {
    private String name;
    private String address;
    private String busineHours;
    private String transfortypeName;
    /**
     * chargeNum and chargeNumTotal are separate ints; nothing here keeps chargeNum at or below
     * chargeNumTotal.
     */
    private int chargeNum;
    private int chargeNumTotal;
    private String electricityFee;
    private String serviceFee;
    /**
     * Coordinates are doubles that default to 0.0, so an unset position reads as 0,0 rather than
     * failing.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusineHours() {
        return busineHours;
    }

    public void setBusineHours(String busineHours) {
        this.busineHours = busineHours;
    }

    public String getTransfortypeName() {
        return transfortypeName;
    }

    public void setTransfortypeName(String transfortypeName) {
        this.transfortypeName = transfortypeName;
    }

    public int getChargeNum() {
        return chargeNum;
    }

    public void setChargeNum(int chargeNum) {
        this.chargeNum = chargeNum;
    }

    public int getChargeNumTotal() {
        return chargeNumTotal;
    }

    public void setChargeNumTotal(int chargeNumTotal) {
        this.chargeNumTotal = chargeNumTotal;
    }

    public String getElectricityFee() {
        return electricityFee;
    }

    public void setElectricityFee(String electricityFee) {
        this.electricityFee = electricityFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
