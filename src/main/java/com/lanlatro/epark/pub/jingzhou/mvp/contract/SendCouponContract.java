/*
 * Coupon sending contract: sendCouponList and sendCoupon take OkHttp bodies, and onSendCouponList
 * and onSendCoupon receive their results as untyped Objects.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface SendCouponContract {
    interface Model {
    }

    interface View extends BaseView {
        void onSendCouponList(Object object);
        void onSendCoupon(Object object);
    }

    interface Presenter {
        void sendCouponList(RequestBody body);
        void sendCoupon(RequestBody body);
    }
}
