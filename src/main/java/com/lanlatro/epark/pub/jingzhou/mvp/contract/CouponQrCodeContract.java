/*
 * Declares one coupon QR-code request taking an okhttp3 RequestBody and a View callback taking
 * Object; Model is empty and View otherwise inherits BaseView.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CouponQrCodeContract {
    //                                                优惠券付费显示

    interface Model {

    }

    interface View extends BaseView {
        void onCouponQrCode(Object object);

    }

    //                                                优惠券付费显示
    interface Presenter {
        void couponQrCode(RequestBody body);

    }
}
