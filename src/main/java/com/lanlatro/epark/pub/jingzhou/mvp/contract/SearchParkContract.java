/*
 * Park search contract: parkFind takes an OkHttp body, and onParkFind receives the untyped search
 * result on the View.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 搜索停车点
 */
public interface SearchParkContract {
    interface Model {
    }

    interface View extends BaseView {
        void onParkFind(Object object);
    }

    interface Presenter {
        void parkFind(RequestBody requestBody);
    }
}
