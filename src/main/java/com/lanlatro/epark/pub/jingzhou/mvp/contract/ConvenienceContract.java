/*
 * Declares empty public Model, View and Presenter roles; View only inherits BaseView's members.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

public interface ConvenienceContract {

    //使用帮助
    public interface Model {

    }

    public interface View extends BaseView {
    }

    public interface Presenter {

    }
}
