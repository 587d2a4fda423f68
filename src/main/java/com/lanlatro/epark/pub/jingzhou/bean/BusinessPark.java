/*
 * Pairs a park id with its display name so a merchant can choose where to buy coupons; both are
 * plain strings.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 商家可购买优惠券的停车场
 */
public class BusinessPark {

    private String parkId;
    private String parkName;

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
}
