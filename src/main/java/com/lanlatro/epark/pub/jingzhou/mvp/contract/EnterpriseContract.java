/*
 * Declares enterprise balance and charge requests, each taking an okhttp3 RequestBody and matched
 * by name to a View callback taking Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface EnterpriseContract {
    //                                                单位车停车
    interface Model {

    }

    interface View extends BaseView {
        void onGetEnterpriseBalance(Object result);

        void onGetEnterpriseCharge(Object result);

    }

    //                                                单位车停车
    interface Presenter {
        /**
         * Same signature as getEnterpriseBalance in DebtOrderContract, though the interfaces are
         * unrelated.
         */
        void getEnterpriseBalance(RequestBody result);

        void getEnterpriseCharge(RequestBody result);

    }
}
