/*
 * Declares empty Model, View and Presenter roles for an MVP screen; only View adds anything, by
 * inheriting BaseView's members.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

public interface AboutUsContract {
    //                                                关于我们
    interface Model {

    }

    interface View extends BaseView {
    }

    //                                                关于我们
    interface Presenter {

    }
}
