/*
 * Declares one debt-payment list request built as an okhttp3 RequestBody and a same-stem View
 * callback taking Object; Model declares no members.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface DebtPayRecordContract {
    //                                                欠费支付记录
    interface Model {
    }

    interface View extends BaseView {
        void onDebtOrderPayList(Object object);

    }

    //                                                欠费支付记录
    interface Presenter {
        void debtOrderPayList(RequestBody body);

    }
}
