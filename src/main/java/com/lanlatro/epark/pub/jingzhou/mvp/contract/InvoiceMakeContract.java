/*
 * Invoice making contract. The Presenter sends title list and invoice creation requests as OkHttp
 * bodies, and the View receives each result as an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface InvoiceMakeContract {
    interface Model {
    }

    interface View extends BaseView {
        void onMakeInvoice(Object object);

        void onGetInvoiceTitleList(Object object);
    }

    interface Presenter {
        void getInvoiceTitleList(RequestBody body);

        void makeInvoice(RequestBody body);
    }
}
