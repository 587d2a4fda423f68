/*
 * Plain mutable holder of seven string fields, each with a matching getter and setter that stores
 * the value as given.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class LockOrder {

    /**
     * Every field starts null until its setter is called.
     */
    private String lockId;
    private String orderId;
    private String parkId;
    private String parkName;
    /**
     * parkingTime and status are kept as raw strings, so no time or state parsing happens here and
     * callers get back exactly what was set.
     */
    private String parkingTime;
    private String plate;
    private String status;

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public String getParkingTime() {
        return parkingTime;
    }

    public void setParkingTime(String parkingTime) {
        this.parkingTime = parkingTime;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
