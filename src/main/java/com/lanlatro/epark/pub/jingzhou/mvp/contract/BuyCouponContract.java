/*
 * Declares a merchant-coupon fetch that takes an okhttp3 RequestBody; Model is empty, and the View
 * callback accepts any Object, so implementers cast it.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface BuyCouponContract {
    //                                                购买优惠券
    interface Model {

    }

    interface View extends BaseView {
        void onGetMerchantCoupon(Object result);

    }

    //                                                购买优惠券
    interface Presenter {
        void getMerchantCoupon(RequestBody result);

    }
}
