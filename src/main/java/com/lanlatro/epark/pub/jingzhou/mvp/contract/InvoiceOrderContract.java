/*
 * The Presenter posts an OkHttp body to fetch invoice orders, and the View gets the answer as an
 * untyped Object that it must cast.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface InvoiceOrderContract {
    interface Model {
    }

    interface View extends BaseView {

        void onGetInvoiceOrder(Object object);
    }

    interface Presenter {

        void getInvoiceOrder(RequestBody body);
    }
}
