/*
 * Declares one coupon-exchange request built as an okhttp3 RequestBody and its matching View
 * callback, which takes an untyped Object; Model declares nothing.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CouponExchangeContract {
    //                                                优惠券兑换
    interface Model {
    }

    interface View extends BaseView {
        void onCouponExchange(Object object);

    }

    //                                                优惠券兑换
    interface Presenter {
        void couponExchange(RequestBody body);

    }
}
