/*
 * Declares a merchant purchase-list request taking an okhttp3 RequestBody, with a View callback of
 * the same stem that takes an untyped Object; Model stays empty.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public  interface BuyCouponRecordContract {
    //                                                购买优惠券记录
    interface Model {
    }

    interface View extends BaseView {
        void onMerchantBuyList(Object object);

    }

    //                                                购买优惠券记录
    interface Presenter {
        void merchantBuyList(RequestBody body);

    }
}
