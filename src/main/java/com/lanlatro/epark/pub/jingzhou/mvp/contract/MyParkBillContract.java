/*
 * Parking bill contract: vehicleList and myParkBill each take an OkHttp body and have View
 * callbacks, onVehicleList and onMyParkBill, that receive untyped Objects.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 我的停车账单
 */
public interface MyParkBillContract {
    interface Model {
    }

    interface View extends BaseView {
        void onVehicleList(Object object);
        void onMyParkBill(Object o);
    }

    interface Presenter {
        void vehicleList(RequestBody requestBody);
        void myParkBill(RequestBody requestBody);
    }
}
