/*
 * Declares invoice detail and resend requests, each taking an okhttp3 RequestBody and matched by
 * name to a View callback taking Object, which implementers must cast.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface InvoiceDetailContract {
    //                                                开具发票详情
    interface Model {

    }

    interface View extends BaseView {
        void onInvoiceDetail(Object object);

        void onInvoiceResend(Object object);

    }

    //                                                开具发票详情
    interface Presenter {
        void invoiceDetail(RequestBody body);

        void invoiceResend(RequestBody body);

    }
}
