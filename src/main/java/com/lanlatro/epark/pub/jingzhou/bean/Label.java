/*
 * Pairs an int id with its display text, both readable only through getters.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 反馈类型
 */
public class Label {

    private int labelId;
    private String label;

    public int getLabelId() {
        return labelId;
    }

    public String getLabel() {
        return label;
    }
}
