/*
 * Holds one OperateGuide in a static field shared across the process; it stays null until
 * something assigns it.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

import com.lanlatro.epark.pub.jingzhou.bean.OperateGuide;

public class DataHolder {
    public static OperateGuide data;
}
