/*
 * Marker event with no data, posted by switchToTab for index "0".
 */
package com.lanlatro.epark.pub.jingzhou.H5;

public class ToMainEvent {
}
