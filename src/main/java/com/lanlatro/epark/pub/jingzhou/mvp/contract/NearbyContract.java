/*
 * Nearby parking contract: parkNear and parkFind take OkHttp bodies, and the View receives their
 * results through onParkNear and onParkFind as Objects.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface NearbyContract {
    interface Model {
    }

    interface View extends BaseView {
        void onParkNear(Object object);

        void onParkFind(Object object);
    }

    interface Presenter {
        void parkNear(RequestBody body);

        void parkFind(RequestBody body);
    }
}
