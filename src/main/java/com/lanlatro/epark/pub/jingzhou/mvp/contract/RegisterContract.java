/*
 * Registration contract. Model, View and Presenter add no methods of their own.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

/**
 * 注册
 */
public interface RegisterContract {
    interface Model {
    }

    interface View extends BaseView {

    }

    interface Presenter {

    }
}
