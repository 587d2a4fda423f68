/*
 * Manual input contract: chargeCode sends an OkHttp body, and the View's onChargeCode receives the
 * result as an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ManualInputContract {
    interface Model {
    }

    interface View extends BaseView {
        void onChargeCode(Object object);
    }

    interface Presenter {
        void chargeCode(RequestBody body);
    }
}
