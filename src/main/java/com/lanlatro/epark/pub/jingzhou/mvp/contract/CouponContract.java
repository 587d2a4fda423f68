/*
 * Declares one available-coupon request taking an okhttp3 RequestBody and a View callback taking
 * Object, which implementers must cast; Model is empty.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CouponContract {
    //                                                优惠券
    interface Model {

    }

    interface View extends BaseView {
        void onCouponAvailable(Object object);

    }

    //                                                优惠券
    interface Presenter {
        void couponAvailable(RequestBody body);

    }
}
