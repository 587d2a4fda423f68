/*
 * Wallet contract: getWalletInfo takes an OkHttp body, and the View's onGetWalletInfo takes the
 * result and returns a boolean.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface MyWalletContract {
    interface Model {
    }

    interface View extends BaseView {
        boolean onGetWalletInfo(Object object);
    }

    interface Presenter {
        void getWalletInfo(RequestBody body);
    }
}
