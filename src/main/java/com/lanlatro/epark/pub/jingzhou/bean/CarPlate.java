/*
 * Serializable pair of a plate string and a plate colour string, set together by the constructor
 * and changeable through setters.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;

/**
 * 车牌model
 */

public class CarPlate implements Serializable {
    private String plate;//车牌
    private String plateColorStr;//车牌颜色是什么

    /**
     * Stores both arguments as given, with no null or format check.
     */
    public CarPlate(String plate, String plateColorStr) {
        this.plate = plate;
        this.plateColorStr = plateColorStr;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPlateColorStr() {
        return plateColorStr;
    }

    public void setPlateColorStr(String plateColorStr) {
        this.plateColorStr = plateColorStr;
    }
}
