/*
 * Generic callback whose one method, onValue, receives a single value.
 */
package com.lanlatro.epark.pub.jingzhou.H5;

public interface OnReturnValue<T> {
    void onValue(T t);
}
