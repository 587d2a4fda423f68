package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

/**
 * 登录接口
 */
public interface LoginContract {
    interface Model {
    }

    interface View extends BaseView {

    }

    interface Presenter {

    }
}
