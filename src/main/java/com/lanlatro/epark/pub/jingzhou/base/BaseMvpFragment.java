/*
 * Base class for fragments that own a presenter. It detaches the presenter on destroy, ties
 * subscriptions to the ON_DESTROY event, and maps the view's loading and error callbacks onto the
 * fragment's loading and toast calls.
 */
package com.lanlatro.epark.pub.jingzhou.base;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {
    protected T mPresenter;

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy means the presenter holds no view for the rest of
        // teardown.
        if (mPresenter != null) {//解绑view
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    //将生命周期绑定交给presenter
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // This method's type parameter is separate from the presenter type T of the class.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showLoading() {
        startLoading("");
    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        // The throwable itself is ignored; every error shows the same network message.
        stopLoading();
        showToast("网络错误，请稍后重试");
    }
}
