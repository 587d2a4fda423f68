/*
 * Holds a label string and a value string, with no accessors.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class BizType {

    private String label;
    private String value;


}
