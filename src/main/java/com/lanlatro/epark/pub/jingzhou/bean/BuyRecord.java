/*
 * Holds one merchant coupon purchase: park, date, coupon name, unit price, count, total and
 * purchase id, plus how many are still unsent. Amounts are ints in fen, so 1500 means 15 yuan.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 商家购买优惠券记录（金额单位：分），left 为尚未赠送的张数
 */
public class BuyRecord {

    private String parkName;
    private String byDate;
    private String couponName;
    private int price;
    private int number;
    /**
     * Stored as received; no code here computes it from price and number.
     */
    private int totalPrice;
    private String purchaseId;
    /**
     * Defaults to 0 when absent, which reads as none left to give away.
     */
    private int left;

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getByDate() {
        return byDate;
    }

    public void setByDate(String byDate) {
        this.byDate = byDate;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
