/*
 * Declares empty public Model, View and Presenter roles; View adds nothing beyond BaseView.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

public interface ForgetSecContract {


    public interface Model {

    }

    public interface View extends BaseView {
    }

    public interface Presenter {

    }
}
