/*
 * Describes one park as a mutable record with a getter and setter per field and no validation;
 * because it implements Serializable it can be passed as a Serializable extra. The checked flag is
 * stored here alongside the other fields and changes only through setChecked.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;
import java.util.List;

public class Park implements Serializable {

    private String parkId;
    private String parkName;
    private String address;
    /**
     * distance, latitude and longitude are doubles and read 0.0 when unset, so a park with no
     * coordinates sits at 0,0 instead of failing.
     */
    private double distance;
    /**
     * setImages keeps the caller's list and getImages hands back that same list, so edits through
     * either side are shared; serializing a Park succeeds only if that list is itself
     * serializable.
     */
    private List<String> images;
    /**
     * hide and hasChargeStation hold flag-like values as strings, not booleans, so their value is
     * whatever text was set.
     */
    private String hide;
    /**
     * remain, chargeNum and chargeNumTotal are ints that read 0 when unset; nothing here keeps
     * chargeNum at or below chargeNumTotal.
     */
    private int remain;
    private String billingRules;
    private String hasChargeStation;
    private int chargeNum;
    private int chargeNumTotal;
    private double latitude;
    private double longitude;
    /**
     * Defaults to false.
     */
    private boolean checked;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public String getBillingRules() {
        return billingRules;
    }

    public void setBillingRules(String billingRules) {
        this.billingRules = billingRules;
    }

    public String getHasChargeStation() {
        return hasChargeStation;
    }

    public void setHasChargeStation(String hasChargeStation) {
        this.hasChargeStation = hasChargeStation;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
