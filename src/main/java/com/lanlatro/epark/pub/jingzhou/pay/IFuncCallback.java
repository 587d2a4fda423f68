/*
 * Generic single-method callback that hands one value to its receiver.
 */
package com.lanlatro.epark.pub.jingzhou.pay;

public interface IFuncCallback<T> {
    void callback(T t);
}
