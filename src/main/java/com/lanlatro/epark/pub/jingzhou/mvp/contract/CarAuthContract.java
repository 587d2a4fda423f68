/*
 * Declares two requests, an upload and a vehicle authentication, each taking an okhttp3
 * RequestBody with a View callback named on plus the request name.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface CarAuthContract {
    //                                                车辆认证
    interface Model {

    }

    interface View extends BaseView {
        /**
         * Both callbacks take Object, so any result type compiles here and must be cast by the
         * implementer.
         */
        void onUpload(Object object);

        void onVehicleAuth(Object object);

    }

    //                                                车辆认证
    interface Presenter {
        void upload(RequestBody body);

        void vehicleAuth(RequestBody body);

    }
}
