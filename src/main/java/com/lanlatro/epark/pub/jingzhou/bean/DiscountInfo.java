/*
 * Holds the discount for one unpaid order: two record ids and the discount and total amounts as
 * strings. The amounts must be parsed before use; for example, a discountAmount of "200" against a
 * totalAmount of "1000" leaves 800 after subtraction, and nothing here does that step.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;

/**
 * 欠费订单的优惠信息（金额单位：分）
 */
public class DiscountInfo implements Serializable {

    private String afterwardRecordId;
    private String couponRecordId;
    private String discountAmount;
    private String totalAmount;

    public String getAfterwardRecordId() {
        return afterwardRecordId;
    }

    public void setAfterwardRecordId(String afterwardRecordId) {
        this.afterwardRecordId = afterwardRecordId;
    }

    public String getCouponRecordId() {
        return couponRecordId;
    }

    public void setCouponRecordId(String couponRecordId) {
        this.couponRecordId = couponRecordId;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
