/*
 * Scan contract with six request and callback pairs. Each request takes an OkHttp body, and each
 * View callback receives an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 扫一扫
 */
public interface ScanContract {
    interface Model {
    }

    interface View extends BaseView {
        void onChannelInfo(Object object, String cmd);

        void onGetArrears(Object object);

        void onGetGroundLock(Object object);

        void onQueryBill(Object object);

        void onGetOrderRecord(Object object);

        void onCovertLongLink(Object object);
    }

    interface Presenter {
        /**
         * Only the channel info pair also carries a String cmd, which appears on both this request
         * and its onChannelInfo callback.
         */
        void ChannelInfo(RequestBody body, String cmd);

        void getArrears(RequestBody body);

        void getGroundLock(RequestBody body);

        void QueryBill(RequestBody body);

        void getorderRecord(RequestBody body);

        void CovertLongLink(RequestBody body);
    }
}
