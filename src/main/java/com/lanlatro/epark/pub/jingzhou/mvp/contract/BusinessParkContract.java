/*
 * Declares a merchant-park lookup: the Presenter takes an okhttp3 RequestBody, and the matching
 * View callback takes an untyped Object that implementers must cast.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface BusinessParkContract {
    //                                                商家停车场
    interface Model {

    }

    interface View extends BaseView {
        void onGetMerchantPark(Object result);

    }

    //                                                商家停车场
    interface Presenter {
        void getMerchantPark(RequestBody result);

    }
}
