/*
 * Declares one coupon-exchange record request taking an okhttp3 RequestBody and its View callback
 * taking an untyped Object; Model declares no members.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ExchangeRecordContract {
    //                                                优惠券兑换记录
    interface Model {

    }

    interface View extends BaseView {
        void onCouponExchangeRecord(Object object);

    }

    //                                                优惠券兑换记录
    interface Presenter {
        void couponExchangeRecord(RequestBody body);

    }
}
