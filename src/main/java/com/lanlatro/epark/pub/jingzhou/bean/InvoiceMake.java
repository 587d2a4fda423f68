/*
 * Holds one invoiceable order as a flat set of string and int fields read through getters, with
 * checkStatus the only field that has a setter and so the only value a caller can change on an
 * existing instance.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 开票订单：停车 / 充电 / 停车卡
 */
public class InvoiceMake {

    /**
     * No constructor or setter here assigns the string fields, so each stays null until filled
     * from outside this class.
     */
    private String pkOrderId;
    private String parkId;
    private String parkName;
    private String plate;
    private String parkDurationTime;
    private String chargeOrderId;
    private String stationName;
    private String startTime;
    private String time;
    private String totalPower;
    private String pkPayId;
    private String packageName;
    private String payType;
    private String payTime;
    /**
     * paidAmount, totalAmount and checkStatus are primitive ints, so an absent value reads as 0
     * rather than null; this class does not fix their unit.
     */
    private int paidAmount;
    private int totalAmount;
    private int checkStatus;

    public String getPkOrderId() {
        return pkOrderId;
    }

    public String getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getPlate() {
        return plate;
    }

    public String getParkDurationTime() {
        return parkDurationTime;
    }

    public String getChargeOrderId() {
        return chargeOrderId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTime() {
        return time;
    }

    public String getTotalPower() {
        return totalPower;
    }

    public String getPkPayId() {
        return pkPayId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPaidAmount() {
        return paidAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    /**
     * Accepts any int with no range check.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
