/*
 * Invoice record list contract: invoiceList takes an OkHttp body, and the View's onInvoiceList
 * receives the result as a plain Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 发票记录
 */
public interface InvoiceRecordContract {
    interface Model {
    }

    interface View extends BaseView {
        void onInvoiceList(Object object);
    }

    interface Presenter {
        void invoiceList(RequestBody requestBody);
    }
}
