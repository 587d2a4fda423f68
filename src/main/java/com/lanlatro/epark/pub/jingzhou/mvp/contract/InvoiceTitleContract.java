/*
 * Invoice title list contract: getInvoiceTitleList takes an OkHttp request body, and
 * onGetInvoiceTitleList gives the View an untyped result.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface InvoiceTitleContract {
    interface Model {
    }

    interface View extends BaseView {
        void onGetInvoiceTitleList(Object object);
    }

    interface Presenter {
        void getInvoiceTitleList(RequestBody requestBody);
    }
}
