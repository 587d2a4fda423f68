/*
 * Declares a single vehicle-list request built as an okhttp3 RequestBody and its View callback,
 * which accepts any Object; Model declares nothing.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CarListContract {
    //                                                车辆列表
    interface Model {

    }

    interface View extends BaseView {
        void onVehicleList(Object result);

    }

    //                                                车辆列表
    interface Presenter {
        void vehicleList(RequestBody result);

    }
}
