/*
 * Holds one recharge tier as four strings, built either empty and filled through setters or in one
 * step through the four-argument constructor.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 充值金额档位（金额单位：元）
 */
public class RechargeAmount {

    private String rechargeAmount;// 充值金额
    private String virtualAmount;// 赠送金额
    private String amount;// 到账金额
    private String discountInfo;// 优惠说明，如“送5元”

    /**
     * Leaves all four fields null.
     */
    public RechargeAmount() {
    }

    /**
     * Arguments are taken in field order and stored as given; the three amounts are not
     * cross-checked, so amount is exactly the string passed, not a sum.
     */
    public RechargeAmount(String rechargeAmount, String virtualAmount, String amount, String discountInfo) {
        this.rechargeAmount = rechargeAmount;
        this.virtualAmount = virtualAmount;
        this.amount = amount;
        this.discountInfo = discountInfo;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getVirtualAmount() {
        return virtualAmount;
    }

    public void setVirtualAmount(String virtualAmount) {
        this.virtualAmount = virtualAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }
}
