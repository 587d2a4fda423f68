/*
 * Empty class with no fields, methods or behavior.
 */
package com.lanlatro.epark.pub.jingzhou.base;

public class BaseApplication {
}
