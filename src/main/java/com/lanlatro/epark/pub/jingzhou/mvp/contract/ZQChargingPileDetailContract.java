/*
 * Charging pile detail contract: chargeStart and enterprisePlateList take OkHttp bodies, and the
 * View receives their results through onChargeStart and onEnterprisePlateList as Objects.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 充电桩详情
 */
public interface ZQChargingPileDetailContract {
    interface Model {
    }

    interface View extends BaseView {
        void onChargeStart(Object object);

        void onEnterprisePlateList(Object object);
    }

    interface Presenter {
        void chargeStart(RequestBody body);

        void enterprisePlateList(RequestBody body);
    }
}
