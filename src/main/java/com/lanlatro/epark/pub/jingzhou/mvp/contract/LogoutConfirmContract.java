/*
 * Logout confirmation contract whose View and Presenter declare no methods beyond what View
 * inherits from BaseView.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

/**
 * 注销确认
 */
public interface LogoutConfirmContract {
    interface Model {
    }

    interface View extends BaseView {

    }

    interface Presenter {

    }
}
