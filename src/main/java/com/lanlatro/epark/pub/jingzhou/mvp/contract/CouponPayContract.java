/*
 * Declares one merchant-coupon purchase request taking an okhttp3 RequestBody and a View callback
 * of the same stem taking Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CouponPayContract {
    //                                                优惠券购买接口
    interface Model {

    }

    interface View extends BaseView {
        void onBuyMerchantCoupon(Object object);

    }

    //    优惠券购买接口
    interface Presenter {
        void buyMerchantCoupon(RequestBody body);

    }
}
