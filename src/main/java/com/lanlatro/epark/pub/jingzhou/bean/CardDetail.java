/*
 * Records one long-term card transaction: payment and trade numbers, package, plate, paid time,
 * trade type text, park, area and space, pay method as both code and text, and price. It is a flat
 * holder with a getter and setter per field and no logic of its own. Unlike Card, it is not
 * Serializable.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 长期卡办理记录
 */
public class CardDetail {
    private String paymentId;
    private String tradeNo;
    private String packageName;
    private String plate;
    private String paidTime;
    private String tradeTypeStr;
    private String parkName;
    /**
     * payType is the numeric code and payTypeStr its display text; each is set on its own, so the
     * two are not kept in step.
     */
    private int payType;
    private String payTypeStr;
    private String areaName;
    private String spaceCode;
    /**
     * An int amount with no unit stated here; an unset price reads as 0.
     */
    private int price;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public String getTradeTypeStr() {
        return tradeTypeStr;
    }

    public void setTradeTypeStr(String tradeTypeStr) {
        this.tradeTypeStr = tradeTypeStr;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSpaceCode() {
        return spaceCode;
    }

    public void setSpaceCode(String spaceCode) {
        this.spaceCode = spaceCode;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

}
