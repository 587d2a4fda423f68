/*
 * Declares empty Model, View and Presenter roles; View only inherits BaseView's members.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

public interface ForgetPwdContract {


    interface Model {

    }

    interface View extends BaseView {
    }

    interface Presenter {

    }
}
