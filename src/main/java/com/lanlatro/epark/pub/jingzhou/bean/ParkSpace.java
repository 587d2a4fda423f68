/*
 * Mutable, serializable record of one space: id, code, area name, a number and a checked flag,
 * each with a getter and setter that store values unchanged.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;

public class ParkSpace implements Serializable {

    private String parkSpaceId;
    private String parkSpaceCode;
    private String areaName;
    /**
     * An int that reads 0 when unset; no range is enforced.
     */
    private int number;
    /**
     * Defaults to false and changes only through setChecked.
     */
    private boolean checked;

    public String getParkSpaceId() {
        return parkSpaceId;
    }

    public void setParkSpaceId(String parkSpaceId) {
        this.parkSpaceId = parkSpaceId;
    }

    public String getParkSpaceCode() {
        return parkSpaceCode;
    }

    public void setParkSpaceCode(String parkSpaceCode) {
        this.parkSpaceCode = parkSpaceCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
