/*
 * Mutable holder of a single name string, null until set.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class ParkArea {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
