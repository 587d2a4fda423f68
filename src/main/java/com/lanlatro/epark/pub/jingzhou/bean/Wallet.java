/*
 * Mutable holder of five string fields with getters and setters; amounts are kept as text, so any
 * arithmetic needs parsing by the caller.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 钱包（金额单位：元）
 */
public class Wallet {

    /**
     * amount, realAmount and virtualAmount are stored independently; nothing here keeps amount
     * equal to the sum of the other two.
     */
    private String amount;
    private String realAmount;
    private String virtualAmount;
    private String singleAmount;
    /**
     * A string, so its allowed values are not limited here.
     */
    private String status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getVirtualAmount() {
        return virtualAmount;
    }

    public void setVirtualAmount(String virtualAmount) {
        this.virtualAmount = virtualAmount;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public void setSingleAmount(String singleAmount) {
        this.singleAmount = singleAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
