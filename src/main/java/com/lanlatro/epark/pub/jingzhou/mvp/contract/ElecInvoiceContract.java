/*
 * Declares one invoice-config request taking an okhttp3 RequestBody and a same-stem View callback
 * taking Object, which implementers must cast; Model is empty.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface ElecInvoiceContract {
    //                                                开具电子发票
    interface Model {

    }

    interface View extends BaseView {
        void onGetInvoiceConfig(Object object);

    }

    //                                                开具电子发票
    interface Presenter {
        void getInvoiceConfig(RequestBody body);

    }
}
