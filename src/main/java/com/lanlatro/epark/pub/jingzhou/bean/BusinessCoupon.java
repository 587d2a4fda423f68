/*
 * Holds one purchasable coupon with its type, value, unit price and validity window, plus a
 * checked flag for list selection. Value and price are ints; for a type 2 coupon both are in fen,
 * so a value of 1000 with a price of 800 is a ten-yuan coupon sold for eight yuan.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 商家可购买的优惠券：couponType 1 分钟券、2 金额券（分）、3 全免，price 单价（分）
 */
public class BusinessCoupon {

    private String couponId;
    private String couponName;
    private int couponType;
    private int value;
    private int price;
    /**
     * Start and end times stay as raw strings and are not parsed here.
     */
    private String startTime;
    private String endTime;
    /**
     * Defaults to false. It is a plain field, so whoever sets it must also reset it.
     */
    private boolean checked;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
