/*
 * Carries one snapshot of an ongoing charge, tied to an order id, with the soc value, elapsed
 * time, energy and price, all kept as strings. It is Serializable, so a snapshot can pass whole
 * through Java serialization. Each setter replaces its value without checks.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;

/**
 * 充电中的实时数据
 */
public class Charging implements Serializable {
    private String chargeOrderId;
    private String soc;
    private String time;
    private String totalPower;
    private String totalPrice;

    public String getChargeOrderId() {
        return chargeOrderId;
    }

    public void setChargeOrderId(String chargeOrderId) {
        this.chargeOrderId = chargeOrderId;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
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

}
