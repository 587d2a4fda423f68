/*
 * Declares debt-order requests, wallet info, vehicle list, two debt-order fetches, enterprise
 * balance, debt payment and an enterprise plate list, each taking an okhttp3 RequestBody; the View
 * holds Object callbacks for the first six.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface DebtOrderContract {

    //                                                欠费购单
    interface Model {

    }

    interface View extends BaseView {
        void onGetWalletInfo(Object object);

        void onVehicleList(Object object);

        void onGetDebtOrder(Object object);

        void onGetdebtOrder(Object object);

        void onGetEnterpriseBalance(Object object);

        void onDebtPay(Object object);
    }

    //                                                欠费购单
    interface Presenter {
        void getWalletInfo(RequestBody bodyWalletInfo);

        void vehicleList(RequestBody bodyCarList);

        void getDebtOrder(RequestBody bodyDebtOrder);

        /**
         * Differs from getDebtOrder only in letter case, so the two are distinct methods and
         * calling one in place of the other still compiles.
         */
        void getdebtOrder(RequestBody bodyNofeelDebtOrder);

        void getEnterpriseBalance(RequestBody bodyGetWalletInfo);

        void debtPay(RequestBody bodyCreateDebtOrder);

        void enterprisePlateList(RequestBody body);
    }
}
