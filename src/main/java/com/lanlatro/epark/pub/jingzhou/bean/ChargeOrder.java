/*
 * Holds one charging order and two local UI flags, checked and reveal. The order data covers its
 * id, station, code, status as code and display name, start and end times, duration, energy and
 * money figures, end reason, update time and type. Every order value is a String, including power
 * and prices, so sums or comparisons need parsing first. A null field means it was never set. The
 * two booleans start false and change only through their setters.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 充电订单
 */
public class ChargeOrder {
    private String chargeOrderId;
    private String stationName;
    private String code;
    /**
     * orderStatus, status and orderStatusName are three independent fields; the class keeps no
     * link between them, so code reading one should not assume the others match.
     */
    private String orderStatus;
    private String orderStatusName;
    private String status;
    private String startTime;
    private String endTime;
    private String time;
    /**
     * Energy and money stay as text. Nothing here computes totalPrice from elecPrice, serviceFee
     * or discountAmount, so it holds only what was set.
     */
    private String totalPower;
    private String totalPrice;
    private String elecPrice;
    private String serviceFee;
    private String discountAmount;
    private String endReason;
    private String updateTime;
    private String type;
    /**
     * Neither flag comes from the order data fields; both default to false.
     */
    private boolean checked;
    private boolean reveal;

    public String getChargeOrderId() {
        return chargeOrderId;
    }

    public void setChargeOrderId(String chargeOrderId) {
        this.chargeOrderId = chargeOrderId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(String totalPower) {
        this.totalPower = totalPower;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getElecPrice() {
        return elecPrice;
    }

    public void setElecPrice(String elecPrice) {
        this.elecPrice = elecPrice;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getEndReason() {
        return endReason;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isReveal() {
        return reveal;
    }

    public void setReveal(boolean reveal) {
        this.reveal = reveal;
    }

}
