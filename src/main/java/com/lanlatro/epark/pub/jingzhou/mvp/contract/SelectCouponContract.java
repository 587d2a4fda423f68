/*
 * Coupon selection contract: getCoupon takes an OkHttp body, and onGetCoupon receives the untyped
 * result on the View.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface SelectCouponContract {
    interface Model {
    }

    interface View extends BaseView {
        void onGetCoupon(Object object);
    }

    interface Presenter {
        void getCoupon(RequestBody body);
    }
}
