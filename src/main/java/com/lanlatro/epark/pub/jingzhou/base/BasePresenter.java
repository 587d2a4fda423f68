/*
 * Holds a presenter's view between attachView and detachView. mView is null outside that window,
 * so check isViewAttached before using it.
 */
package com.lanlatro.epark.pub.jingzhou.base;

public class BasePresenter<V extends BaseView> {
    protected V mView;

    /**
     * 绑定view，一般在初始化中调用该方法
     */
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 解除绑定view，一般在onDestroy中调用
     */
    public void detachView() {
        this.mView = null;
    }

    /**
     * View是否绑定
     */
    public boolean isViewAttached() {
        return mView != null;
    }
}
