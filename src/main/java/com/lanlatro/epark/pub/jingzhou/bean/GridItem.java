package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * Declares an empty class with no fields or methods.
 */
public class GridItem {
}
