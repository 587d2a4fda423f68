/*
 * Contract for creating, changing, deleting and loading one invoice title. Each of the four
 * Presenter requests takes an OkHttp body and has a matching on-prefixed View callback that
 * receives an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 新增或编辑发票抬头
 */
public interface InvoiceTitleEditContract {
    interface Model {
    }

    interface View extends BaseView {
        void onCreate(Object object);
        void onModify(Object object);
        void onDelete(Object object);
        void onGetDetail(Object object);
    }

    interface Presenter {
        void create(RequestBody requestBody);
        void modify(RequestBody requestBody);
        void delete(RequestBody requestBody);
        void getDetail(RequestBody requestBody);
    }
}
