/*
 * Wallet recharge contract with four pairs: wallet info, recharge amount, recharge and user
 * lookup. Each Presenter request takes an OkHttp body, and each on-prefixed View callback returns
 * void and receives an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface MyWalletRechargeContract {
    interface Model {
    }

    interface View extends BaseView {
        void onGetWalletInfo(Object object);
        void onGetRechargeAmount(Object object);
        void onRecharge(Object object);
        void onGetUser(Object object);
    }

    interface Presenter {
        void getWalletInfo(RequestBody body);
        void getRechargeAmount(RequestBody body);
        void recharge(RequestBody body);
        void getUser(RequestBody body);
    }
}
