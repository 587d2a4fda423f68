/*
 * Adds nothing to CarPlatePop: it forwards the context and cars to the parent constructor and
 * leaves onSelect abstract.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.content.Context;

import com.lanlatro.epark.pub.jingzhou.bean.Car;

import java.util.List;

/**
 * 车牌选择弹窗（页面内的车牌栏），与 CarPlatePop 相同
 */
public abstract class CarPlatePops extends CarPlatePop {

    public CarPlatePops(Context context, List<Car> cars) {
        super(context, cars);
    }
}
