/*
 * Declares one debt-payment detail request taking an okhttp3 RequestBody and its View callback
 * taking an untyped Object, which implementers must cast; Model is empty.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface DebtPayDetailContract {
    //                                                欠费支付详情
    interface Model {
    }

    interface View extends BaseView {
        void onDebtOrderPayDetail(Object object);

    }

    //                                                欠费支付详情
    interface Presenter {
        void debtOrderPayDetail(RequestBody body);

    }
}
