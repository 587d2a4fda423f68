/*
 * Pairs one vehicle-creation request, sent as an okhttp3 RequestBody, with a View callback that
 * takes an untyped Object; Model declares nothing.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface AddCarContract {
    //                                                添加车辆
    interface Model {
    }

    interface View extends BaseView {
        void onVehicleCreate(Object result);

    }

    //                                                添加车辆
    interface Presenter {
        void vehicleCreate(RequestBody result);

    }
}
