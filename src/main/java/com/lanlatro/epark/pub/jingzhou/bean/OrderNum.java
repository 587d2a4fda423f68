/*
 * Plain mutable bean holding three integer order counts, each 0 until its setter runs.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class OrderNum {
    private int chargingOrderNum;
    private int enterOrderNum;

    public int getChargingOrderNum() {
        return chargingOrderNum;
    }

    public void setChargingOrderNum(int chargingOrderNum) {
        this.chargingOrderNum = chargingOrderNum;
    }

    public int getEnterOrderNum() {
        return enterOrderNum;
    }

    public void setEnterOrderNum(int enterOrderNum) {
        this.enterOrderNum = enterOrderNum;
    }

    public int getAfterWardOrderNum() {
        return afterWardOrderNum;
    }

    public void setAfterWardOrderNum(int afterWardOrderNum) {
        this.afterWardOrderNum = afterWardOrderNum;
    }

    /**
     * Declared below its accessors; a Java field is visible to every method of its class
     * regardless of position.
     */
    private int afterWardOrderNum;
}
