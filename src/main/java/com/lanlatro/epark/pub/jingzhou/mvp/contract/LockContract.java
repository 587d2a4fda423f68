/*
 * Lock contract with three request and callback pairs: lock, unlock and lockList. Each request
 * takes an OkHttp body, and each callback takes an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface LockContract {
    interface Model {
    }

    interface View extends BaseView {
        void onLock(Object object);
        void onUnlock(Object object);
        void onLockList(Object object);
    }

    interface Presenter {
        void lock(RequestBody requestBody);
        void unlock(RequestBody requestBody);
        void lockList(RequestBody requestBody);
    }
}
