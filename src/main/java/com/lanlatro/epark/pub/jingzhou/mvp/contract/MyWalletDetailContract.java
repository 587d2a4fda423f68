/*
 * Wallet record contract: getWalletRecord sends an OkHttp body, and onGetWalletRecord receives the
 * untyped result on the View.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface MyWalletDetailContract {
    interface Model {
    }

    interface View extends BaseView {
        void onGetWalletRecord(Object object);
    }

    interface Presenter {
        void getWalletRecord(RequestBody body);
    }
}
