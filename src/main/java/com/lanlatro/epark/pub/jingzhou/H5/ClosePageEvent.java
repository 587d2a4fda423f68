/*
 * Immutable holder for one optional object set at construction; the no-argument form leaves it
 * null.
 */
package com.lanlatro.epark.pub.jingzhou.H5;

/**
 * H5 关闭页面事件，param 为页面传回的参数（可为空）
 */
public class ClosePageEvent {
    private Object param;

    public ClosePageEvent() {
    }

    public ClosePageEvent(Object param) {
        this.param = param;
    }

    public Object getParam() {
        return param;
    }
}
